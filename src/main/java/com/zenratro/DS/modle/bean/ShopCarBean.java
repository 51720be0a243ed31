/*
 * Holds everything checkout needs in one object: the chosen address, the lines to order, and, when
 * paying an order that already exists, that order's payment data. Unlike the response beans, every
 * part has a setter, because callers assemble the object themselves. The address and order parts
 * reuse AddressBean and CreateOrderBean types, so objects from those responses can be stored
 * without copying.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Client-side checkout data, built by the cart, goods detail and order list and passed to
 * CreateOrderActivity through Hawk key "shopBean".
 */
public class ShopCarBean {

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean {

        /**
         * Has the same type as an entry of the address list, so a picked address can be stored as
         * it is.
         */
        private AddressBean.ParamBean.DataBean addressData;
        private List<DataBean> data;
        /**
         * Reuses CreateOrderBean.ParamBean, so the id, trade number and amount of an existing
         * order can be carried into payment.
         */
        private CreateOrderBean.ParamBean createOrderData;

        public AddressBean.ParamBean.DataBean getAddressData() {
            return addressData;
        }

        public void setAddressData(AddressBean.ParamBean.DataBean addressData) {
            this.addressData = addressData;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public CreateOrderBean.ParamBean getCreateOrderData() {
            return createOrderData;
        }

        public void setCreateOrderData(CreateOrderBean.ParamBean createOrderData) {
            this.createOrderData = createOrderData;
        }

        /**
         * One line to order.
         */
        public static class DataBean {

            /**
             * Only sku_id and sku_name identify the product; goods names from the cart are not
             * carried over.
             */
            private int sku_id;
            private String sku_name;
            private String pic_cover;
            /**
             * count and price are strings here, while CartDataBean keeps an int count and a double
             * price. They must be converted when copying, for example count 2 becomes "2" and
             * price 12.5 becomes "12.5".
             */
            private String count;
            private String price;
            /**
             * Has only a setter; nothing in this class reads the remark back.
             */
            private String orderRemark;
            /**
             * A string, like count and price, so it must be parsed before it is added to a total.
             */
            private String sendPrice;

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getPic_cover() {
                return pic_cover;
            }

            public void setPic_cover(String pic_cover) {
                this.pic_cover = pic_cover;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
            }

            public String getSendPrice() {
                return sendPrice;
            }

            public void setSendPrice(String sendPrice) {
                this.sendPrice = sendPrice;
            }
        }
    }
}
