/*
 * Holds the goods-detail response as read-only data: a top-level code and msg, plus a param object
 * whose nested types carry the image list, the purchasable SKUs and the spec groups with their
 * value names. Every class has only private fields and getters, with no constructors or setters,
 * so its values can only be filled in reflectively when a response is parsed into it.
 */
package com.zenratro.DS.view.activity.shop;

import java.util.List;

/**
 * Response of app/shop/goodsDetails: {code, msg, param:{goods}}.
 */
public class ShopDetailBean {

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
     * production_date is unix seconds; description is HTML whose image paths are relative to the server.
     */
    public static class ParamBean {

        private String introduction;
        private String keywords;
        private String description;
        private String group_name;
        private String goods_unit;
        private String baoyou_name;
        /**
         * Both prices are strings, not numbers, so any sum or comparison must parse them first.
         */
        private String market_price;
        private String promotion_price;
        /**
         * is_favorite is a plain int with no boolean form here, so callers compare it to a number
         * themselves.
         */
        private int sales;
        /**
         * Held as a signed 32-bit int, the seconds value can reach at most 2147483647.
         */
        private int production_date;
        private int is_favorite;
        /**
         * The three lists stay null when the response leaves them out, because no field
         * initializer gives them a default.
         */
        private List<ImgListBean> img_list;
        private List<SkuListBean> sku_list;
        private List<SpecListBean> spec_list;

        public String getIntroduction() {
            return introduction;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getDescription() {
            return description;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getGoods_unit() {
            return goods_unit;
        }

        public String getBaoyou_name() {
            return baoyou_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public int getSales() {
            return sales;
        }

        public int getProduction_date() {
            return production_date;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public List<SkuListBean> getSku_list() {
            return sku_list;
        }

        public List<SpecListBean> getSpec_list() {
            return spec_list;
        }

        public static class ImgListBean {

            private String pic_cover;

            public String getPic_cover() {
                return pic_cover;
            }
        }

        /**
         * sku_name is the spec value names joined by a space.
         */
        public static class SkuListBean {

            /**
             * stock is the count on hand for this one SKU, and member_price is a string, like the
             * goods prices.
             */
            private int sku_id;
            private String sku_name;
            private String member_price;
            private int stock;

            public int getSku_id() {
                return sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getMember_price() {
                return member_price;
            }

            public int getStock() {
                return stock;
            }
        }

        public static class SpecListBean {

            /**
             * Each spec group here holds only its value names; the group's own name is not part of
             * this class.
             */
            private List<ValueBean> value;

            public List<ValueBean> getValue() {
                return value;
            }

            public static class ValueBean {

                private String spec_value_name;

                public String getSpec_value_name() {
                    return spec_value_name;
                }
            }
        }
    }
}
