/*
 * Connects a PositionFragment's view fields to views found by id in a layout, and clears those
 * fields again on unbind.
 */
package com.zenratro.DS.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratro.DS.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PositionFragment_ViewBinding implements Unbinder {
  private PositionFragment target;

  public PositionFragment_ViewBinding(PositionFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.data_null, "field 'dataNull'", RelativeLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PositionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from keeping references to views after they are
    // destroyed.
    target.recyView = null;
    target.iamge = null;
    target.dataNull = null;
    target.smartLayout = null;
  }
}
