/*
 * Holds the result of creating an order: a status code, a message, and the new order's id, trade
 * number and amount under param.
 */
package com.zenratro.DS.modle.bean;

/**
 * Response of app/order/orderCreate and app/school/buy: {code, msg, param:{order_id, out_trade_no, money}}.
 */
public class CreateOrderBean {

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
     * Also built by hand (OrderListAdapter) to pay an existing order.
     */
    public static class ParamBean {

        /**
         * Has only a setter, so this class writes order_id when an instance is built by hand but
         * never exposes it through a getter.
         */
        private String order_id;
        private String out_trade_no;
        /**
         * money is a string, like the other amounts in these responses.
         */
        private String money;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
