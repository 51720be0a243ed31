/*
 * Builds a centered yes/no dialog from the dialog_notifi layout, sized to 70% of the display
 * width. tvNo is wired to dismiss it. tvYes has no listener here, so a caller must attach one and
 * decide whether that handler also calls cancelDialog. showDialog and cancelDialog can be called
 * repeatedly on the one Dialog instance.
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

/**
 * 我的通知
 */
public class NotifiDialog {
    public TextView tvNo, tvYes;
    private View view;
    private Dialog mDialog;
    
    public NotifiDialog(final Context context, boolean cancelable) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_notifi, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        // Both lookups depend on setContentView having run on the line before; without it the
        // dialog has no views to search.
        tvNo = mDialog.findViewById(R.id.tvNo);
        tvYes = mDialog.findViewById(R.id.tvYes);
        mDialog.setCanceledOnTouchOutside(false);
        // cancelable controls back-key cancelling. Outside touches never close the dialog.
        mDialog.setCancelable(cancelable);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕70%
        mDialog.getWindow().setAttributes(p);     //设置生效
        tvNo.setOnClickListener(new View.OnClickListener() {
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
