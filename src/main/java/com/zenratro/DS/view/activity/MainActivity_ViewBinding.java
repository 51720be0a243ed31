/*
 * Butter Knife binding for MainActivity. The constructor finds each required view under the
 * window's decor view, fills the activity's view fields, and attaches debounced click listeners
 * that all forward to onClick, which tells them apart by view id. unbind clears the fields and the
 * listeners it kept references to, and throws if called a second time.
 */
package com.zenratro.DS.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratro.DS.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Only views that also have a field are kept here; unbind detaches listeners from these four
   * alone.
   */
  private View llGoodsView;
  private View llShopCarView;
  private View llMineView;
  private View tvShopCatView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // frContent is the container that switchFragment adds the tab fragments into by its id.
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.imgGoods, "field 'imgGoods'", ImageView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // LinearLayout; both put the description text into the error.
    view = Utils.findRequiredView(source, R.id.llGoods, "field 'llGoods' and method 'onClick'");
    target.llGoods = Utils.castView(view, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    llGoodsView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous click has
    // been handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.imgCar, "field 'imgCar'", ImageView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShopCar, "field 'llShopCar' and method 'onClick'");
    target.llShopCar = Utils.castView(view, R.id.llShopCar, "field 'llShopCar'", LinearLayout.class);
    llShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.imgMine, "field 'imgMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMine, "field 'llMine' and method 'onClick'");
    target.llMine = Utils.castView(view, R.id.llMine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The jobs board and school tabs have no field, only the click.
    for (int id : new int[]{R.id.llWork, R.id.llStudy}) {
      Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Bound last; onClick treats this view as a link to ShopCatActivity rather than as a tab.
    view = Utils.findRequiredView(source, R.id.tvShopCat, "field 'tvShopCat' and method 'onClick'");
    target.tvShopCat = Utils.castView(view, R.id.tvShopCat, "field 'tvShopCat'", TextView.class);
    tvShopCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frContent = null;
    target.imgGoods = null;
    target.tvGoods = null;
    target.llGoods = null;
    target.imgCar = null;
    target.tvCar = null;
    target.llShopCar = null;
    target.imgMine = null;
    target.tvMine = null;
    target.llMine = null;
    target.tvShopCat = null;

    // Removing the listeners drops their references back to the activity.
    llGoodsView.setOnClickListener(null);
    llGoodsView = null;
    llShopCarView.setOnClickListener(null);
    llShopCarView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    tvShopCatView.setOnClickListener(null);
    tvShopCatView = null;
  }
}
