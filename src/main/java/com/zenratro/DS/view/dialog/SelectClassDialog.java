/*
 * Shows a centered dialog, 70% of the display width, that lists the param entries of a
 * StudyHeadBean in a three-column grid. StudyClassAdapter is given the Dialog itself along with
 * the context and the list. This class only builds, shows and dismisses the dialog. The bean must
 * be non-null, because getParam is called on it during construction.
 */
package com.zenratro.DS.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenratro.DS.R;
import com.zenratro.DS.modle.bean.StudyHeadBean;
import com.zenratro.DS.view.adapter.StudyClassAdapter;

/**
 * 选择课程分类弹框
 */
public class SelectClassDialog {
    public RecyclerView recyView;
    private View view;
    private Dialog mDialog;
    
    
    public SelectClassDialog(final Context context, StudyHeadBean mStudyHeadBean) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_select_class, null);
        mDialog = new Dialog(context, R.style.custom_dialog);
        mDialog.setContentView(view);
        recyView = mDialog.findViewById(R.id.gv_class);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // A span count of 3 places items three per row; seven entries, for example, fill rows of
        // 3, 3 and 1.
        recyView.setLayoutManager(new GridLayoutManager(context, 3));
        StudyClassAdapter mStudyClassAdapter = new StudyClassAdapter(context, mDialog, mStudyHeadBean.getParam());
        recyView.setAdapter(mStudyClassAdapter);
        
        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕70%
        mDialog.getWindow().setAttributes(p);     //设置生效
    }
    
    public void showDialog() {
        mDialog.show();
    }
    
    public void cancelDialog() {
        mDialog.dismiss();
    }
}
