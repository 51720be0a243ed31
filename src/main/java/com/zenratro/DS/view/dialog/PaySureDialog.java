/*
 * Builds a centered confirmation dialog, 70% of the display width, whose two buttons both close it
 * and then report the choice to a PaySureListener. The listener is held in a field and set through
 * setPaySureListener. That call must come before either button is tapped, because the click
 * handlers call the listener without checking for null. Closing with the back key dismisses the
 * dialog without calling the listener.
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

public class PaySureDialog {
    public TextView tv_cancel, tv_sure;
    private View view;
    private Dialog mDialog;
    /**
     * Null until setPaySureListener is called.
     */
    private PaySureListener paySureListener;
    
    public PaySureListener getPaySureListener() {
        return paySureListener;
    }
    
    public void setPaySureListener(PaySureListener paySureListener) {
        this.paySureListener = paySureListener;
    }
    
    
    public PaySureDialog(final Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_sure, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        tv_sure = mDialog.findViewById(R.id.tv_sure);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕70%
        mDialog.getWindow().setAttributes(p);     //设置生效
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before cancelPay runs, so the listener sees it already
                // closed; the sure button follows the same order.
                cancelDialog();
                paySureListener.cancelPay();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
                paySureListener.surePay();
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
