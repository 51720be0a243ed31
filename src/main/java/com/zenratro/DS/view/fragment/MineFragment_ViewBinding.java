/*
 * Connects MineFragment to its layout. The constructor finds each view by id in source, casts it
 * to the field's type and writes it into the fragment's package-visible field. For the thirteen
 * tappable views it also attaches a DebouncingOnClickListener that forwards the tap to
 * MineFragment.onClick. Those tappable views are kept in this object's own fields so that unbind
 * can detach their listeners. unbind clears the fragment's view fields and the listeners. It may
 * run only once per binding, since target is nulled and a second call throws.
 */
package com.zenratro.DS.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenratro.DS.R;
import com.zenratro.DS.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how unbind detects that bindings
   * were already cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove listeners. viewRlCar and viewRlBuy have no matching field on
   * the fragment, so these are their only references.
   */
  private View viewLlwaitPay;
  private View viewLlSendGoods;
  private View viewLlGetGoods;
  private View viewLlService;
  private View viewRlCollect;
  private View viewLlHostory;
  private View viewRlMyAddress;
  private View viewRlSetting;
  private View viewImgIcon;
  private View viewTvMyOrder;
  private View viewRlVote;
  private View viewRlCar;
  private View viewRlBuy;

  /**
   * The description strings name the field or method, and ButterKnife puts them in the exception
   * raised when an id is missing or the view has the wrong type. A layout change that drops any of
   * these ids fails here, when the fragment is bound.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each tappable view, because the same View object is both cast into the fragment
    // field and given a listener.
    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rlTitleTop, "field 'rlTitleTop'", RelativeLayout.class);
    // A tappable view is found first and cast in a separate step, so the uncast View can be kept
    // for unbind and the cast one assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.llwaitPay, "field 'llwaitPay' and method 'onClick'");
    target.llwaitPay = Utils.castView(view, R.id.llwaitPay, "field 'llwaitPay'", LinearLayout.class);
    viewLlwaitPay = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread. A quick double tap therefore starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is forwarded as is, and onClick uses its id to pick the target screen.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSendGoods, "field 'llSendGoods' and method 'onClick'");
    target.llSendGoods = Utils.castView(view, R.id.llSendGoods, "field 'llSendGoods'", LinearLayout.class);
    viewLlSendGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGetGoods, "field 'llGetGoods' and method 'onClick'");
    target.llGetGoods = Utils.castView(view, R.id.llGetGoods, "field 'llGetGoods'", LinearLayout.class);
    viewLlGetGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llService, "field 'llService' and method 'onClick'");
    target.llService = Utils.castView(view, R.id.llService, "field 'llService'", LinearLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Icon views get no listener and are only assigned to fields.
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.imgCollect, "field 'imgCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = Utils.castView(view, R.id.rlCollect, "field 'rlCollect'", RelativeLayout.class);
    viewRlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgHistory = Utils.findRequiredViewAsType(source, R.id.imgHistory, "field 'imgHistory'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llHostory, "field 'llHostory' and method 'onClick'");
    // llHostory is cast to RelativeLayout to match the fragment's field type. castView fails if
    // the layout declares some other view class for this id.
    target.llHostory = Utils.castView(view, R.id.llHostory, "field 'llHostory'", RelativeLayout.class);
    viewLlHostory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.imgAddress, "field 'imgAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlMyAddress, "field 'rlMyAddress' and method 'onClick'");
    target.rlMyAddress = Utils.castView(view, R.id.rlMyAddress, "field 'rlMyAddress'", RelativeLayout.class);
    viewRlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.imgSetting, "field 'imgSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSetting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    viewRlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar must be a CircleImageView, because the fragment loads the user's head image into
    // that type.
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon' and method 'onClick'");
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
    viewImgIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgPay = Utils.findRequiredViewAsType(source, R.id.imgPay, "field 'imgPay'", ImageView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.imgSend, "field 'imgSend'", ImageView.class);
    target.imgRecieve = Utils.findRequiredViewAsType(source, R.id.imgRecieve, "field 'imgRecieve'", ImageView.class);
    target.imgRefund = Utils.findRequiredViewAsType(source, R.id.imgRefund, "field 'imgRefund'", ImageView.class);
    // These four layouts get no listener here; the fragment's badge setters use them as anchors
    // for the order-count badges.
    target.llPay = Utils.findRequiredViewAsType(source, R.id.llPay, "field 'llPay'", LinearLayout.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.llSend, "field 'llSend'", LinearLayout.class);
    target.llRecieve = Utils.findRequiredViewAsType(source, R.id.llRecieve, "field 'llRecieve'", LinearLayout.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.llRefund, "field 'llRefund'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyOrder, "field 'tvMyOrder' and method 'onClick'");
    target.tvMyOrder = Utils.castView(view, R.id.tvMyOrder, "field 'tvMyOrder'", TextView.class);
    viewTvMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlVote, "field 'rlVote' and method 'onClick'");
    target.rlVote = Utils.castView(view, R.id.rlVote, "field 'rlVote'", RelativeLayout.class);
    viewRlVote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlCar and rlBuy are bound for clicks only, so the fragment keeps no field for them and its
    // onClick cases rely on their ids alone.
    view = Utils.findRequiredView(source, R.id.rlCar, "method 'onClick'");
    viewRlCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBuy, "method 'onClick'");
    viewRlBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind, or one after bindings were cleared, throws instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so the local copy finishes the work and this
    // object no longer points to the fragment.
    this.target = null;

    // Resetting the fragment's fields to null drops its references to the views once they are
    // unbound.
    target.imgBack = null;
    target.title = null;
    target.tvOther = null;
    target.rlTop = null;
    target.rlTitleTop = null;
    target.llwaitPay = null;
    target.llSendGoods = null;
    target.llGetGoods = null;
    target.llService = null;
    target.imgCollect = null;
    target.rlCollect = null;
    target.imgHistory = null;
    target.llHostory = null;
    target.imgAddress = null;
    target.rlMyAddress = null;
    target.imgSetting = null;
    target.rlSetting = null;
    target.imgIcon = null;
    target.imgPay = null;
    target.imgSend = null;
    target.imgRecieve = null;
    target.imgRefund = null;
    target.llPay = null;
    target.llSend = null;
    target.llRecieve = null;
    target.llRefund = null;
    target.tvName = null;
    target.tvUserId = null;
    target.tvMyOrder = null;
    target.rlVote = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the link
    // from the views back to the fragment. The stored view references are nulled after each one.
    viewLlwaitPay.setOnClickListener(null);
    viewLlwaitPay = null;
    viewLlSendGoods.setOnClickListener(null);
    viewLlSendGoods = null;
    viewLlGetGoods.setOnClickListener(null);
    viewLlGetGoods = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewLlHostory.setOnClickListener(null);
    viewLlHostory = null;
    viewRlMyAddress.setOnClickListener(null);
    viewRlMyAddress = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewImgIcon.setOnClickListener(null);
    viewImgIcon = null;
    viewTvMyOrder.setOnClickListener(null);
    viewTvMyOrder = null;
    viewRlVote.setOnClickListener(null);
    viewRlVote = null;
    viewRlCar.setOnClickListener(null);
    viewRlCar = null;
    viewRlBuy.setOnClickListener(null);
    viewRlBuy = null;
  }
}
