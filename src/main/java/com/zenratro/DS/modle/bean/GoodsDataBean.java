/*
 * Holds the goods-list response: a status code and a list of sections under param.data. Each
 * section has one banner picture and its own list of goods.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/shop/goodsList: {code, param:{data:[{pic, goods_list:[goods]}]}}.
 */
public class GoodsDataBean {

    private int code;
    private ParamBean param;

    public int getCode() {
        return code;
    }

    public ParamBean getParam() {
        return param;
    }

    public static class ParamBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A banner image followed by its row of goods.
         */
        public static class DataBean {

            private String pic;
            private List<GoodsListBean> goods_list;

            public String getPic() {
                return pic;
            }

            /**
             * Can be empty or null for a section that has no goods; nothing here substitutes an
             * empty list.
             */
            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {

                private int goods_id;
                private String goods_name;
                private String pic_cover_mid;
                /**
                 * A string, so it must be parsed before it is compared or summed.
                 */
                private String promotion_price;
                /**
                 * A plain int count taken from the response.
                 */
                private int clicks;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getPic_cover_mid() {
                    return pic_cover_mid;
                }

                public String getPromotion_price() {
                    return promotion_price;
                }

                public int getClicks() {
                    return clicks;
                }
            }
        }
    }
}
