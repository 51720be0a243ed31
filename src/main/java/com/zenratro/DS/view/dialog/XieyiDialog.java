/*
 * Shows a centered agreement dialog, 70% of the display width, with three actions. tv_see opens
 * RegisterTipActivity with the yinsi string resource as the "message" extra and leaves the dialog
 * open. tv_cancel only dismisses. tv_sure dismisses and stores true under the "isAgree" key
 * through PreferencesUtil. Closing with the back key or tv_cancel records nothing, so the stored
 * flag changes only on tv_sure.
 */
package com.zenratro.DS.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.modle.utils.PreferencesUtil;
import com.zenratro.DS.view.activity.RegisterTipActivity;

/**
 * 协议弹框
 */
public class XieyiDialog {
    public TextView tv_see, tv_cancel, tv_sure;
    private View view;
    private Dialog mDialog;
    
    public XieyiDialog(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_xieyi, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        tv_sure = mDialog.findViewById(R.id.tv_sure);
        tv_see = mDialog.findViewById(R.id.tv_see);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕70%
        mDialog.getWindow().setAttributes(p);     //设置生效
        
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's context is captured by this anonymous listener, which is why
                // the parameter is declared final; the activity is started from that context.
                Intent i = new Intent(context, RegisterTipActivity.class);
                i.putExtra("message", context.getResources().getString(R.string.yinsi));
                context.startActivity(i);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                // The flag is written each time tv_sure is tapped; writing true over an existing
                // true leaves the stored value unchanged.
                PreferencesUtil.getInstance().saveParam("isAgree", true);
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
