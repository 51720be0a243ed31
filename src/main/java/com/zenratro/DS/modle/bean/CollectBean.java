/*
 * Holds the favorites response, whose goods list sits directly under data with no code, message or
 * param wrapper.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/shop/myFavorites: the list sits at top level, {data:[goods]}.
 */
public class CollectBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int goods_id;
        private String goods_name;
        private String introduction;
        /**
         * Kept as a string as sent, so it must be parsed before any arithmetic.
         */
        private String price;
        private String goods_image;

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

        public String getGoods_image() {
            return goods_image;
        }
    }
}
