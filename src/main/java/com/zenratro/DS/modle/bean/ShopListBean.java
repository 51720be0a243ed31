/*
 * Holds the category-tree response: a status code and the top-level categories under param.data,
 * each with its own child categories. There are two levels, with no deeper nesting.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/shop/categoryList: {code, param:{data:[category with child_list]}}.
 */
public class ShopListBean {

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

        public static class DataBean {

            private int category_id;
            private String category_name;
            private String short_name;
            /**
             * The second level of the tree; it may be null or empty for a category that has no
             * children.
             */
            private List<ChildListBeanX> child_list;

            public int getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getShort_name() {
                return short_name;
            }

            public List<ChildListBeanX> getChild_list() {
                return child_list;
            }

            /**
             * A child category has only an id and a name, with no child list of its own, so the
             * tree stops at two levels.
             */
            public static class ChildListBeanX {

                private int category_id;
                private String category_name;

                public int getCategory_id() {
                    return category_id;
                }

                public String getCategory_name() {
                    return category_name;
                }
            }
        }
    }
}
