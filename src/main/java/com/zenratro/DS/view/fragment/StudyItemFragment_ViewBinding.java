/*
 * Butter Knife binding that fills StudyItemFragment's list, image, empty-state container and
 * refresh layout fields from the inflated view and clears them on unbind.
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

public class StudyItemFragment_ViewBinding implements Unbinder {
  private StudyItemFragment target;

  public StudyItemFragment_ViewBinding(StudyItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another view type, naming the
    // field in the error message.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.data_null, "field 'dataNull'", RelativeLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyItemFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
    target.iamge = null;
    target.dataNull = null;
    target.smartLayout = null;
  }
}
