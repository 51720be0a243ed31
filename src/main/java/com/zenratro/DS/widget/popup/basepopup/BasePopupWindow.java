package com.zenratro.DS.widget.popup.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. The constructor builds the content view (onCreatePopupView) and the
 * PopupWindow, so subclasses can look up their views right after super(...). The show
 * animation or animator, if given, runs on the anima view each time the popup is shown.
 */
public abstract class BasePopupWindow {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private View mAnimaView;
    private Animation mShowAnimation;
    private Animator mShowAnimator;
    private int offsetY;

    public BasePopupWindow(Activity context, int width, int height) {
        mActivity = context;
        mPopupView = onCreatePopupView();
        mPopupWindow = new PopupWindow(mPopupView, width, height, true);
        // A background is needed for outside taps and the back key to close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);

        mAnimaView = initAnimaView();
        mShowAnimation = initShowAnimation();
        mShowAnimator = initShowAnimator();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public abstract View onCreatePopupView();

    /**
     * The view the show animation runs on, or null for none.
     */
    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    /**
     * A view that closes the popup when clicked, or null.
     */
    public abstract View getClickToDismissView();

    public abstract Animator initShowAnimator();

    /**
     * Inflates a layout as the popup content.
     */
    public View createPopupById(int layoutResId) {
        return LayoutInflater.from(mActivity).inflate(layoutResId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    /**
     * Vertical offset in px used by showPopupWindow(View); negative moves the popup up.
     */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Shows the popup at the bottom of the activity's window.
     */
    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        startShowAnimation();
    }

    /**
     * Shows the popup below anchor, moved by the vertical offset.
     */
    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor, 0, offsetY);
        startShowAnimation();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void startShowAnimation() {
        if (mAnimaView == null) {
            return;
        }
        if (mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
        if (mShowAnimator != null) {
            mShowAnimator.setTarget(mAnimaView);
            mShowAnimator.start();
        }
    }
}
