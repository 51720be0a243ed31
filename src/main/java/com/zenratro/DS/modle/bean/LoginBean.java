/*
 * Holds the login response, whose only payload is the token under param.
 */
package com.zenratro.DS.modle.bean;

/**
 * Response of app/member/accountLogin and app/member/login: {code, msg, param:{token}}.
 */
public class LoginBean {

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

        private String token;

        public String getToken() {
            return token;
        }
    }
}
