package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/school/classlist: {code, msg, param:[class]}.
 */
public class StudyListBean {

    private int code;
    private List<ParamBean> param;

    public int getCode() {
        return code;
    }

    public List<ParamBean> getParam() {
        return param;
    }

    /**
     * content is HTML; img is a full URL or a path under the server.
     */
    public static class ParamBean {

        private int class_id;
        private String title;
        private String img;
        private String content;

        public int getClass_id() {
            return class_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }
    }
}
