/*
 * Assigns the three view fields of a GoodsItemFragment from views found by id, and clears them in
 * unbind. After unbind smartLayout is null, which is why GoodsItemFragment.closeRefresh checks it.
 * A second unbind throws IllegalStateException because the target is already cleared.
 */
package com.zenratro.DS.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratro.DS.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsItemFragment_ViewBinding implements Unbinder {
  private GoodsItemFragment target;

  @UiThread
  public GoodsItemFragment_ViewBinding(GoodsItemFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the requested type, naming the field in the
    // error.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.data_null, "field 'dataNull'", RelativeLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
    target.dataNull = null;
    target.smartLayout = null;
  }
}
