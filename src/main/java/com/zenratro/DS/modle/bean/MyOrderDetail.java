/*
 * Holds the order-detail response. Only param is mapped, so code and msg from the envelope are not
 * kept on this object. The order carries its goods lines, status name, receiver details, and four
 * timestamps.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/order/orderDetail: {code, msg, param:{order}}. Times are unix seconds.
 */
public class MyOrderDetail {

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    /**
     * Handed to MyOrderDetailActivity through Hawk key "orderDteail".
     */
    public static class ParamBean {

        private List<OrderGoodsBean> order_goods;
        private String status_name;
        private String out_trade_no;
        private String receiver_name;
        private String receiver_mobile;
        private String receiver_address;
        /**
         * The four times are int seconds. To build a millisecond Date, widen to long before
         * multiplying: 1500000000 * 1000 overflows an int, but 1500000000L * 1000 gives
         * 1500000000000.
         */
        private int create_time;
        private int pay_time;
        private int shipping_time;
        private int consign_time;

        public List<OrderGoodsBean> getOrder_goods() {
            return order_goods;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getShipping_time() {
            return shipping_time;
        }

        public int getConsign_time() {
            return consign_time;
        }

        /**
         * One line of the order: a picture, names, unit price, quantity and line total.
         */
        public static class OrderGoodsBean {

            /**
             * The picture is nested one level down, so reading it means
             * getPicture_info().getPic_cover(), which fails if picture_info is missing.
             */
            private PictureInfoBean picture_info;
            private String goods_name;
            private String sku_name;
            private String price;
            /**
             * num is an int, while price and goods_money are strings and must be parsed before any
             * arithmetic.
             */
            private int num;
            private String goods_money;

            public PictureInfoBean getPicture_info() {
                return picture_info;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }

            public String getGoods_money() {
                return goods_money;
            }

            public static class PictureInfoBean {

                private String pic_cover;

                public String getPic_cover() {
                    return pic_cover;
                }
            }
        }
    }
}
