/*
 * Butter Knife binding for LetsBuyActivity. The constructor finds each required view in the
 * window, stores it in the activity's fields, and attaches debounced click listeners on llType and
 * title that forward to onViewClicked. unbind clears those fields and listeners and can run only
 * once.
 */
package com.zenratro.DS.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratro.DS.R;
import com.zenratro.DS.widget.NoScrollViewPager;
import com.zenratro.DS.widget.x_tab.XTabLayout;

public class LetsBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LetsBuyActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View llTypeView;
  private View titleView;

  @UiThread
  public LetsBuyActivity_ViewBinding(LetsBuyActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LetsBuyActivity_ViewBinding(final LetsBuyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description text goes into that error.
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.llType, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only looked up and cast.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetsBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llType = null;
    target.title = null;
    target.rlTop = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners drops their references back to the activity.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
