/*
 * Holds the address-list response: a status code, a message, and the saved addresses under
 * param.data. There are no setters, so every value comes from parsing the response.
 */
package com.zenratro.DS.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of app/Member/addressList: {code, msg, param:{data:[address]}}.
 */
public class AddressBean {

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

    /**
     * Mirrors the nested param object; data stays null if the response has none.
     */
    public static class ParamBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One saved address. Serializable because ModifyAddressActivity carries it as an Intent extra.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String consigner;
            private String mobile;
            /**
             * phone is a separate field from mobile, and both are kept as strings.
             */
            private String phone;
            private String address;
            private String zip_code;
            /**
             * Kept as an int, as in the response. This class does not interpret its values.
             */
            private int is_default;

            public int getId() {
                return id;
            }

            public String getConsigner() {
                return consigner;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getZip_code() {
                return zip_code;
            }

            public int getIs_default() {
                return is_default;
            }
        }
    }
}
