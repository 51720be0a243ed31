/*
 * Assigns the four view fields of a FindPeopleFragment from views found by id in the inflated
 * layout, and clears them again in unbind. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zenratro.DS.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenratro.DS.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindPeopleFragment_ViewBinding implements Unbinder {
  private FindPeopleFragment target;

  @UiThread
  public FindPeopleFragment_ViewBinding(FindPeopleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.iamge = Utils.findRequiredViewAsType(source, R.id.iamge, "field 'iamge'", ImageView.class);
    target.dataNull = Utils.findRequiredViewAsType(source, R.id.data_null, "field 'dataNull'", RelativeLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind fails the check above.
    this.target = null;

    target.recyView = null;
    target.iamge = null;
    target.dataNull = null;
    target.smartLayout = null;
  }
}
