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
 * 选择性别dialog
 */
public class SelectSexDialog {
    /**
     * Dialog with four option views. Only tvcancel is wired here, so callers attach their own
     * listeners to tvMale, tvFemale and tvany.
     */
    public TextView tvMale, tvFemale, tvcancel, tvany;
    private View view;
    private Dialog mDialog;
    
    public SelectSexDialog(final Context context, boolean cancelable) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        tvMale = mDialog.findViewById(R.id.tvgongsi);
        tvFemale = mDialog.findViewById(R.id.tvgeren);
        tvcancel = mDialog.findViewById(R.id.tvcancel);
        tvany = mDialog.findViewById(R.id.tvany);
        mDialog.setCanceledOnTouchOutside(false);
        // cancelable decides whether the back key closes the dialog. Outside touches never do.
        mDialog.setCancelable(cancelable);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, 720 px gives 504 px, with any fraction dropped by the cast.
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
