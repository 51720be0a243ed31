/*
 * Carries one address record through EventBus; CreateOrderActivity's onAddressEvent copies it onto
 * the checkout card and into its cart data.
 */
package com.zenratro.DS.view.activity.shop;

import com.zenratro.DS.modle.bean.AddressBean;

public class ShopAddressEvent {

    AddressBean.ParamBean.DataBean addressData;

    public ShopAddressEvent(AddressBean.ParamBean.DataBean address) {
        this.addressData = address;
    }

    public AddressBean.ParamBean.DataBean getAddressData() {
        return addressData;
    }

    public void setAddressData(AddressBean.ParamBean.DataBean addressData) {
        this.addressData = addressData;
    }
}
