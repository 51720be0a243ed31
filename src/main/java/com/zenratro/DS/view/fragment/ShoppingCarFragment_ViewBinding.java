/*
 * Butter Knife binding for ShoppingCarFragment. The constructor finds thirteen views in source and
 * writes them to the fragment's fields. For tv_buy and ll_select_all it also installs a debouncing
 * click listener that calls onViewClicked with the tapped view. Those two views are kept here so
 * that unbind, which must follow the constructor and run only once, can remove the listeners after
 * nulling every field.
 */
package com.zenratro.DS.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratro.DS.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the ShoppingCarFragment views and routes clicks on tvBuy and llSelectAll to
 * onViewClicked; unbind undoes both.
 */
public class ShoppingCarFragment_ViewBinding implements Unbinder {
  private ShoppingCarFragment target;

  /**
   * These are the binding's own references to the clickable views, needed because unbind nulls the
   * fragment's fields before it removes the listeners.
   */
  private View tvBuyView;
  private View llSelectAllView;

  /**
   * target is final so the anonymous listeners can call it. Each lookup throws if its id is
   * missing from source or the view has another type.
   */
  @UiThread
  public ShoppingCarFragment_ViewBinding(final ShoppingCarFragment target, View source) {
    this.target = target;

    // One scratch variable serves both clickable views: each is found untyped, cast to its field
    // type, then given its listener.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'rlTitleTop'", RelativeLayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    target.smartView = Utils.findRequiredViewAsType(source, R.id.smart_view, "field 'smartView'", SmartRefreshLayout.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.imgSelectAll = Utils.findRequiredViewAsType(source, R.id.img_select_all, "field 'imgSelectAll'", ImageView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // fast double tap on buy calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view to the same onViewClicked, so it receives the view
        // it needs to tell tv_buy from ll_select_all.
        target.onViewClicked(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.rlTitleTop = null;
    target.recyView = null;
    target.smartView = null;
    target.tvOther = null;
    target.imgSelectAll = null;
    target.tvPayMoney = null;
    target.llPay = null;
    target.tvBuy = null;
    target.rlTop = null;
    target.llSelectAll = null;
    target.llBottom = null;

    // Removing the listeners drops their captured reference to the fragment, and nulling the saved
    // views leaves this binding holding no views.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
  }
}
