/*
 * Holds the class-category response, where param is the list of categories directly. Each category
 * has a title and sub-entries that each carry a types_id.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

/**
 * Response of app/school/headlist: {code, msg, param:[{title, son:[{title, types_id}]}]}.
 */
public class StudyHeadBean {

    private List<ParamBean> param;

    public List<ParamBean> getParam() {
        return param;
    }

    /**
     * A class category. select is a client-only flag for the picker.
     */
    public static class ParamBean {

        private String title;
        private List<SonBean> son;
        /**
         * Not set by parsing, so it starts as false; the picker marks a category with setSelect.
         */
        private boolean select;

        public String getTitle() {
            return title;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class SonBean {

            private String title;
            /**
             * The numeric id of a sub-category, next to its display title.
             */
            private int types_id;

            public String getTitle() {
                return title;
            }

            public int getTypes_id() {
                return types_id;
            }
        }
    }
}
