/*
 * Builds a centered input dialog from the dialog_mody_userinfo layout and exposes an EditText and
 * confirm and cancel TextViews as public fields. Only tvCancel gets a listener here, and it only
 * dismisses. Callers read editContext and attach their own tvConfirm handler, then call
 * showDialog.
 */
package com.zenratro.DS.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenratro.DS.R;

/**
 * 修改个人信息Dialog
 */
public class ModyInfoDialog {
    public TextView tvCancel, tvConfirm;
    public EditText editContext;
    private View view;
    private Dialog mDialog;
    
    public ModyInfoDialog(final Context context, boolean cancelable) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_mody_userinfo, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        // These lookups find views only because setContentView ran first; before that the dialog
        // has no views, and each call would return null.
        editContext = mDialog.findViewById(R.id.editContext);
        tvConfirm = mDialog.findViewById(R.id.tvConfirm);
        tvCancel = mDialog.findViewById(R.id.tvCancel);
        mDialog.setCanceledOnTouchOutside(false);
        // cancelable decides whether the back key closes the dialog. Outside touches never close it.
        mDialog.setCancelable(cancelable);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // On a 720-pixel-wide display this gives (int)(720 * 0.7) = 504 pixels.
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕的0.7
        mDialog.getWindow().setAttributes(p);     //设置生效
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
    }
    
    public void showDialog() {
        mDialog.show();
    }
    
    public void cancelDialog() {
        mDialog.dismiss();
    }
}
