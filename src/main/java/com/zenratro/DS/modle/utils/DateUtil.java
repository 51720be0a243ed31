package com.zenratro.DS.modle.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * time is a Unix timestamp in seconds, as the server sends create_time.
     */
    public static String getDateToString(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(time * 1000L));
    }
}
