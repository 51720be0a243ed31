package com.zenratro.DS.view.activity.shop;

/**
 * Posted by ShopDetailPopup on confirm: the chosen spec name (code), its sku id, the count and
 * the sku price.
 */
public class ShopSelectEvent {

    private String code;
    private String id;
    private int count;
    private String price;

    public ShopSelectEvent(String code, String id, int count, String price) {
        this.code = code;
        this.id = id;
        this.count = count;
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
