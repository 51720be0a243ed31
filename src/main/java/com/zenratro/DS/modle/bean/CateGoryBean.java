package com.zenratro.DS.modle.bean;

/**
 * One top-level shop category for the category menu, copied from ShopListBean.ParamBean.DataBean.
 */
public class CateGoryBean {

    public int category_id;
    public String category_name;
    public String short_name;
}
