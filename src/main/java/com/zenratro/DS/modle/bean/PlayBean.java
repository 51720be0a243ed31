/*
 * Holds the payment response, whose param carries the fields for a WeChat Pay request.
 */
package com.zenratro.DS.modle.bean;

/**
 * Response of app/pay/payment and app/school/pay: {code, msg, param:{WeChat Pay request fields}}.
 */
public class PlayBean {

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

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Unlike its snake_case neighbours, this field is in camel case; its spelling must stay
         * matched to the key in the response.
         */
        private String timeStamp;
        /**
         * sign is passed on exactly as received; nothing here computes or checks it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
