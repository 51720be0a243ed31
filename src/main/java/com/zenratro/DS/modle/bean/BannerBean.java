/*
 * Plain data holder for a response that carries a message, an integer code and a list of entries,
 * each entry holding ids, image and link strings, sort and count numbers, and a type. It has no
 * logic: every field is read and written only through its getter and setter, and ParamBean nests
 * inside it as the element type of the list. With Gson's default naming, each field is filled from
 * the JSON key spelled exactly the same, so renaming a field changes which key it reads.
 */
package com.zenratro.DS.modle.bean;

import java.util.List;

public class BannerBean {


    private String msg;
    private int code;
    /**
     * Stays null until set, so a response without this key leaves getParam returning null rather
     * than an empty list.
     */
    private List<ParamBean> param;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ParamBean> getParam() {
        return param;
    }

    public void setParam(List<ParamBean> param) {
        this.param = param;
    }

    /**
     * Static nested, so Gson can build it without an outer BannerBean; a JSON key missing from the
     * input leaves its int field at 0 and its String field at null.
     */
    public static class ParamBean {

        private int adv_id;
        private int instance_id;
        private String adv_image;
        private String adv_title;
        private int ap_id;
        private int slide_sort;
        private String adv_url;
        private int click_num;
        private String background;
        private String ap_name;
        private int type;

        public int getAdv_id() {
            return adv_id;
        }

        public void setAdv_id(int adv_id) {
            this.adv_id = adv_id;
        }

        public int getInstance_id() {
            return instance_id;
        }

        public void setInstance_id(int instance_id) {
            this.instance_id = instance_id;
        }

        public String getAdv_image() {
            return adv_image;
        }

        public void setAdv_image(String adv_image) {
            this.adv_image = adv_image;
        }

        public String getAdv_title() {
            return adv_title;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public int getAp_id() {
            return ap_id;
        }

        public void setAp_id(int ap_id) {
            this.ap_id = ap_id;
        }

        public int getSlide_sort() {
            return slide_sort;
        }

        public void setSlide_sort(int slide_sort) {
            this.slide_sort = slide_sort;
        }

        public String getAdv_url() {
            return adv_url;
        }

        public void setAdv_url(String adv_url) {
            this.adv_url = adv_url;
        }

        public int getClick_num() {
            return click_num;
        }

        public void setClick_num(int click_num) {
            this.click_num = click_num;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getAp_name() {
            return ap_name;
        }

        public void setAp_name(String ap_name) {
            this.ap_name = ap_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
