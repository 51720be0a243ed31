package com.zenratro.DS.modle.bean;

/**
 * Response of app/school/item: {code, msg, param:{class_id, title, content, img, video, price}}.
 */
public class VideoBean {

    private int code;
    private String msg;
    private ParamBean param;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * One class. content is HTML, video is a path under the server.
     */
    public static class ParamBean {

        private String title;
        private String content;
        private String video;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getVideo() {
            return video;
        }

        public String getPrice() {
            return price;
        }
    }
}
