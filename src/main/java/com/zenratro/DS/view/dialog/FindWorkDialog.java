/*
 * Builds a centered dialog from the dialog_findwork layout, 70% of the display width, and exposes
 * its three TextViews as public fields. Only tvcancel is wired here, and it just dismisses the
 * dialog, so callers attach their own listeners to tvgongsi and tvgeren. Nothing appears until
 * showDialog is called, and the same Dialog can be shown and dismissed again.
 */
package com.zenratro.DS.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenratro.DS.R;

public class FindWorkDialog {
    public TextView tvgongsi, tvgeren, tvcancel;
    private View view;
    private Dialog mDialog;
    
    public FindWorkDialog(final Context context, boolean cancelable) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_findwork, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        tvgongsi = mDialog.findViewById(R.id.tvgongsi);
        tvgeren = mDialog.findViewById(R.id.tvgeren);
        tvcancel = mDialog.findViewById(R.id.tvcancel);
        mDialog.setCanceledOnTouchOutside(false);
        // cancelable decides whether the back key closes the dialog. Touches outside it never do.
        mDialog.setCancelable(cancelable);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, on a 1080-pixel-wide display the dialog is (int)(1080 * 0.7) = 756 pixels
        // wide, and the cast drops any fraction.
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕70%
        mDialog.getWindow().setAttributes(p);     //设置生效
        tvcancel.setOnClickListener(new View.OnClickListener() {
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
