/*
 * Converts between Unix timestamps in seconds and display strings. time picks a fixed date pattern
 * by style number; styles 4 and 10 instead show relative text for moments under a day old.
 * date2TimeStamp goes the other way, and the remaining methods turn seconds into a weekday
 * character or a clock-style duration and turn date strings into Calendars. Every method builds
 * its own SimpleDateFormat on each call and uses the default time zone.
 */
package com.zenratro.DS.modle.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CreateTimeUtil {

    public String mSMDateTimeStringFormat = "yyyy-MM-dd HH:mm:ss";
    public String mDateTimeStringFormat = "MM-dd HH:mm";
    public String mDateStringFormat = "MM-dd";

    /**
     * 时间戳转换时间
     */
    public static String time(int makeTime, int style) {
        String time = "";
        // makeTime is turned into a string and parsed back into a long, so makeTimes always holds
        // a valid number.
        String makeTimes = "" + makeTime;
        try {
            // period is the seconds elapsed since makeTime. Example: 5,000 s ago gives day 0, then
            // hour 1 (5000/3600) and minutes 23 ((5000-3600)/60).
            long currentTime = (System.currentTimeMillis()) / 1000;
            long period = currentTime - Long.parseLong(makeTimes);
            long month = period / (30 * 24 * 3600);
            long day = period / (24 * 3600);
            // Subtracting whole days and then whole hours leaves only remainders, so hour stays
            // below 24 and minutes below 60.
            period = period - day * 24 * 3600;
            long hour = period / 3600;
            period = period - hour * 3600;
            long minutes = period / 60;
            // Only styles 4 and 10 read day, hour and minutes. The other styles format the
            // absolute date, and any style outside 1 to 10 returns the empty string.
            if (style == 1) {
                time = "";

                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");

                long time1 = new Long(makeTimes).longValue();

                // Date takes milliseconds, so the seconds are multiplied by 1000. time1 is a long,
                // so the product cannot overflow int.
                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            } else if (style == 3) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                long time1 = new Long(makeTimes).longValue();

                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            } else if (style == 2) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "MM-dd HH:mm");
                long time1 = new Long(makeTimes).longValue();

                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            } else if (style == 4) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                long time1 = new Long(makeTimes).longValue();
                calendar.setTime(new Date(time1 * 1000));
                // day counts whole 86,400-second blocks. So 90,000 s ago prints the date, 7,200 s
                // prints 2 with the hours suffix, and 59 s gives minutes 0 and the just-now text.
                if (day > 0) {
                    time = formatter.format(calendar.getTime());
                } else if (hour > 0) {
                    time = hour + "小时前";
                } else if (minutes != 0) {
                    time = minutes + "分钟前";
                } else {
                    time = "刚刚";
                }
            } else if (style == 5) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy年MM月dd日");
                long time1 = new Long(makeTimes).longValue();

                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            } else if (style == 6) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd");
                long time1 = new Long(makeTimes).longValue();
                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            } else if (style == 7) {
                time = "";

                Log.e("test", "time: " + time);

                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");

                long time1 = new Long(makeTimes).longValue();
                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
                Log.e("test", "timess: " + time);
            }
            else if (style == 8) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "MM月dd日");

                long time1 = new Long(makeTimes).longValue();
                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            }
            //获取时分秒
            else if (style == 9) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "HH:mm:ss");

                long time1 = new Long(makeTimes).longValue();
                calendar.setTime(new Date(time1 * 1000));
                time = formatter.format(calendar.getTime());
            }
            else if (style == 10) {
                time = "";
                Calendar calendar = GregorianCalendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd");
                long time1 = new Long(makeTimes).longValue();
                calendar.setTime(new Date(time1 * 1000));
                // Uses the same relative rule as style 4, but the fallback pattern has no time of
                // day.
                if (day > 0) {
                    time = formatter.format(calendar.getTime());
                } else if (hour > 0) {
                    time = hour + "小时前";
                } else if (minutes != 0) {
                    time = minutes + "分钟前";
                } else {
                    time = "刚刚";
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the method returns whatever time held at
            // that point.
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 把完整的时间转换成秒的时间
     *
     * @param date_str
     * @param format
     * @return
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            // Parses date_str with the given pattern in the default time zone and divides the
            // milliseconds by 1000, truncating. Example: a yyyy-MM-dd date gives the seconds at
            // local midnight of that day.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            // A parse failure, a bad pattern or a null argument all end here, and the method
            // returns the empty string.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String nowDate() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    public static Calendar nowMonth(String time) {
        // The calendar starts at the current moment, so if time cannot be parsed it keeps that
        // moment. Otherwise it holds local midnight of the parsed date.
        Calendar calendar = GregorianCalendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static Calendar dataDetail(int time) {
        Calendar calendar = GregorianCalendar.getInstance();
        // The 1000l literal is a long, so time is widened before the multiply. In int arithmetic
        // the product would overflow for any timestamp past about 2,147,483 seconds.
        calendar.setTime(new Date(time * 1000l));
        return calendar;
    }

    /**
     * 时间戳转星期
     *
     * @param day
     * @return
     */
    public static String weekDay(int day) {
        String week = "";
        Calendar cal = Calendar.getInstance();
        long time = new Long(day).longValue();
        cal.setTime(new Date(time * 1000));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch matches and
        // week ends as a single Chinese weekday character.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week = week + "日";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week = week + "一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week = week + "二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week = week + "三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week = week + "四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week = week + "五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week = week + "六";
        }
        return week;
    }

    /**
     * 秒转化为分秒
     *
     * @param timeInSeconds
     * @return
     */
    public static String convertSecondsToTime(long timeInSeconds) {
        // Zero or negative input returns 00:00. Under an hour the result is MM:SS, so 75 gives
        // 01:15.
        if (timeInSeconds <= 0.0f) {
            return "00:00";
        }

        long seconds;
        long minute;
        long hour;
        if (timeInSeconds < 60) {
            seconds = timeInSeconds % 60;
            minute = timeInSeconds / 60;
            return unitFormat((int) minute) + ":" + unitFormat((int) seconds);
        } else if (timeInSeconds < 3600) {
            seconds = timeInSeconds % 60;
            minute = timeInSeconds / 60;
            return unitFormat((int) minute) + ":" + unitFormat((int) seconds);
        } else {
            // From one hour up the result is HH:MM:SS. For 3,725 s, minute is 62, hour 1,
            // minute%60 is 2 and seconds 5, giving 01:02:05.
            minute = timeInSeconds / 60;
            hour = minute / 60;

            // Durations of 100 hours (360,000 s) or more are capped so the hour field stays two
            // digits.
            if(hour > 99) {
                return "99:59:59";
            }

            minute = minute % 60;

            seconds = timeInSeconds - hour * 3600 - minute * 60;
            return unitFormat((int) hour) + ":" + unitFormat((int) minute)
                    + ":" + unitFormat((int) seconds);
        }

    }

    /**
     * 将时间戳转化为format指定的格式
     *
     * @param time
     * @param format
     * @return
     */
    public static String convertMillisToFormat(long time, String format) {
        // Takes milliseconds, unlike the seconds used elsewhere here. A null or empty format
        // returns the empty string.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    private static String unitFormat(int i) {
        // Pads only 0 through 9 with a leading zero. Negative and larger values print as they are.
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


}
