/*
 * Holds the user-info response. param bundles the member profile, the per-state order counts, and
 * the vote page link.
 */
package com.zenratro.DS.modle.bean;

/**
 * Response of app/member/userInfo: {code, msg, param:{member, order, vote}}.
 */
public class UserInfoBean {

    private int code;
    private ParamBean param;

    public int getCode() {
        return code;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * vote is the URL of the vote page.
     */
    public static class ParamBean {

        /**
         * member and order are separate nested objects, and either can be null if the response
         * omits it.
         */
        private MemberBean member;
        private OrderBean order;
        private String vote;

        public MemberBean getMember() {
            return member;
        }

        public OrderBean getOrder() {
            return order;
        }

        public String getVote() {
            return vote;
        }

        /**
         * sex: 0 male, other female. headimg is a full URL.
         */
        public static class MemberBean {

            private String headimg;
            private String username;
            private String nickname;
            private String realname;
            private int sex;
            /**
             * The field is spelled telphone; the getter keeps that same spelling.
             */
            private String telphone;
            private String location;

            public String getHeadimg() {
                return headimg;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getRealname() {
                return realname;
            }

            public int getSex() {
                return sex;
            }

            public String getTelphone() {
                return telphone;
            }

            public String getLocation() {
                return location;
            }
        }

        /**
         * Order counts per state, shown as badges.
         */
        public static class OrderBean {

            /**
             * Each count is an int and is 0 when the response leaves it out.
             */
            private int unpay;
            private int shipment;
            private int received;
            private int refund;

            public int getUnpay() {
                return unpay;
            }

            public int getShipment() {
                return shipment;
            }

            public int getReceived() {
                return received;
            }

            public int getRefund() {
                return refund;
            }
        }
    }
}
