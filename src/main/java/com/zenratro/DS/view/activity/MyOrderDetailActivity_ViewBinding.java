/*
 * Assigns MyOrderDetailActivity's package-private view fields by looking up each id under a root
 * view, and clears them again in unbind. findRequiredViewAsType throws when an id is missing or
 * has the wrong view class, so every listed id must exist with the matching type in the layout the
 * activity sets. After unbind the activity's fields are null and this binder cannot be used again.
 */
package com.zenratro.DS.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratro.DS.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its null value is what marks the binding as cleared.
     */
    private MyOrderDetailActivity target;

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // constructor runs or the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
        this.target = target;

        // The quoted field description is only used in the exception message when the lookup
        // fails.
        target.recycle_list = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycle_list'", RecyclerView.class);
        target.dute_time = Utils.findRequiredViewAsType(source, R.id.dute_time, "field 'dute_time'", TextView.class);
        target.top_tv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'top_tv'", TextView.class);
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'tvIcon'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
        target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
        target.send_time = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'send_time'", TextView.class);
        // Field imgBack is bound to id img_back; the names differ, so renaming either side needs
        // care here.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tvDefault, "field 'tvDefault'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.recycle_list = null;
        target.dute_time = null;
        target.top_tv = null;
        target.tvIcon = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.order_num = null;
        target.create_time = null;
        target.pay_time = null;
        target.send_time = null;
        target.imgBack = null;
        target.tvDefault = null;
    }
}
