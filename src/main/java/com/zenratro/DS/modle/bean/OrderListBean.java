/*
 * Holds the order-list response: a status code, a message, and the orders under param.data. Each
 * order carries its status as a string code and its goods lines with their pictures.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/order/orderList: {code, msg, param:{data:[order]}}.
 */
public class OrderListBean {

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
         * One order. order_status is a digit string: "0" unpaid, "1", "2", "4" later states.
         */
        public static class DataBean {

            private int order_id;
            private String out_trade_no;
            /**
             * This is a string, so tests must use equals, for example
             * "0".equals(getOrder_status()); == would compare references instead of the digit.
             */
            private String order_status;
            private String status_name;
            /**
             * The total paid is a string, like the other amounts here.
             */
            private String pay_money;
            private int create_time;
            private List<OrderItemListBean> order_item_list;

            public int getOrder_id() {
                return order_id;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getOrder_status() {
                return order_status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getPay_money() {
                return pay_money;
            }

            public int getCreate_time() {
                return create_time;
            }

            /**
             * Each order holds several goods lines, which may be empty or null when the response
             * omits them.
             */
            public List<OrderItemListBean> getOrder_item_list() {
                return order_item_list;
            }

            public static class OrderItemListBean {

                private int order_goods_id;
                private int sku_id;
                private String goods_name;
                private String sku_name;
                private String price;
                /**
                 * num is a string here, unlike the int num in MyOrderDetail, so it must be parsed
                 * before any arithmetic. For example, "3" becomes 3.
                 */
                private String num;
                private String goods_money;
                /**
                 * The picture is nested under picture rather than picture_info as in
                 * MyOrderDetail; it is reached through getPicture().getPic_cover().
                 */
                private PictureBean picture;

                public int getOrder_goods_id() {
                    return order_goods_id;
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

                public String getPrice() {
                    return price;
                }

                public String getNum() {
                    return num;
                }

                public String getGoods_money() {
                    return goods_money;
                }

                public PictureBean getPicture() {
                    return picture;
                }

                public static class PictureBean {

                    private String pic_cover;

                    public String getPic_cover() {
                        return pic_cover;
                    }
                }
            }
        }
    }
}
