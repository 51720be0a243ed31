/*
 * Holds the cart response: a status code, a message, and the cart rows under param.data. Most row
 * fields are read-only server data. count and select have setters so the cart screen can change a
 * quantity or a selection in place.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/shop/cart: {code, msg, param:{data:[cart row]}}.
 */
public class CartDataBean {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One cart row. count is changed locally and select is a client-only flag, not sent by the server.
         */
        public static class DataBean {

            /**
             * cart_id identifies the row in the cart, while sku_id identifies the product variant
             * in it.
             */
            private int cart_id;
            private int sku_id;
            private String goods_name;
            private String sku_name;
            private String pic_cover;
            private String pic_cover_small;
            /**
             * A double, unlike the string prices in the other responses, so totals can be computed
             * directly. For example, price 12.5 with count 2 gives 25.0.
             */
            private double price;
            private int count;
            /**
             * Not set by parsing, so it starts as false and rows begin unselected until setSelect
             * is called.
             */
            private boolean select;

            public int getCart_id() {
                return cart_id;
            }

            public int getSku_id() {
                return sku_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getPic_cover() {
                return pic_cover;
            }

            public String getPic_cover_small() {
                return pic_cover_small;
            }

            public double getPrice() {
                return price;
            }

            public int getCount() {
                return count;
            }

            /**
             * Changes only this object; nothing here sends the new count to the server.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
