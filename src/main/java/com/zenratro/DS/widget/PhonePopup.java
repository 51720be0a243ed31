package com.zenratro.DS.widget;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.zenratro.DS.R;
import com.zenratro.DS.widget.popup.basepopup.BasePopupWindow;

/**
 * Bottom panel offering to call customer service, with a call button and a cancel button. What
 * each button does is up to the caller's listeners.
 */
public class PhonePopup extends BasePopupWindow {

    public PhonePopup(Activity context, View.OnClickListener callListener, View.OnClickListener cancelListener) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.popup_phone_call).setOnClickListener(callListener);
        findViewById(R.id.popup_phone_cancel).setOnClickListener(cancelListener);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_phone);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }
}
