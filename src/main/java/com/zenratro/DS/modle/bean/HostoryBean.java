/*
 * Holds the visit-history response. Here param is itself the list of goods, rather than an object
 * wrapping a data list as in the address or cart responses.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/member/visitHistory: {code, msg, param:[goods]}.
 */
public class HostoryBean {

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

    public static class ParamBean {

        private int goods_id;
        private String goods_name;
        private String introduction;
        /**
         * price is a string here as well, so it must be parsed before arithmetic.
         */
        private String price;
        private String pic_cover_mid;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getPrice() {
            return price;
        }

        public String getPic_cover_mid() {
            return pic_cover_mid;
        }
    }
}
