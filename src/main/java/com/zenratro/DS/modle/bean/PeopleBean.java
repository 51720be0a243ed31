/*
 * Holds the person-list response, where param is the list of people directly. Every field is
 * read-only, and all of them are strings except sex.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/Talent/personList: {code, msg, param:[person]}.
 */
public class PeopleBean {

    private int code;
    private String msg;
    private List<ParamBean> param;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ParamBean> getParam() {
        return param;
    }

    /**
     * sex: 0 any, 1 male, other female.
     */
    public static class ParamBean {

        private String title;
        /**
         * age is a string, so it must be parsed before it is compared as a number.
         */
        private String age;
        private String do_time;
        private String address;
        private String user_headimg;
        private String what;
        /**
         * money is kept as the text sent, without any numeric parsing.
         */
        private String money;
        private String phone;
        private int sex;

        public String getTitle() {
            return title;
        }

        public String getAge() {
            return age;
        }

        public String getDo_time() {
            return do_time;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getWhat() {
            return what;
        }

        public String getMoney() {
            return money;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }
    }
}
