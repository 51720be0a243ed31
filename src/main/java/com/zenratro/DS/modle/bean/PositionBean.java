/*
 * Holds the job-list response, where param is the list of postings directly. Every field is
 * read-only; all are strings except sex.
 */
package com.zenratro.DS.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of app/Talent/companyList: {code, msg, param:[job]}; code 4401 means the login has expired.
 */
public class PositionBean {

    private int code;
    private String msg;
    /**
     * This is a list directly, not wrapped in a data field, and may be null when the response
     * carries none, for example alongside code 4401.
     */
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
     * One job posting. Serializable because PositionAdapter carries it as an Intent extra.
     * sex: 0 any, 1 male, other female.
     */
    public static class ParamBean implements Serializable {

        private String title;
        /**
         * age and do_time are free strings and are not parsed here.
         */
        private String age;
        private String do_time;
        private String education;
        private String user_headimg;
        private String position;
        /**
         * money is kept as the text sent.
         */
        private String money;
        private String address;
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

        public String getEducation() {
            return education;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getPosition() {
            return position;
        }

        public String getMoney() {
            return money;
        }

        public String getAddress() {
            return address;
        }

        public int getSex() {
            return sex;
        }
    }
}
