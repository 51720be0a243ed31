package com.zenratro.DS.modle.bean;

/**
 * Common envelope {code, msg, param:{data}}; for uploads data is the stored file path.
 */
public class BaseBean {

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

    public static class ParamBean {

        private String data;

        public String getData() {
            return data;
        }
    }
}
