/*
 * Shows one posting read from the intent. initChildView casts the "data" extra to
 * PositionBean.ParamBean and writes each of its fields into a labelled TextView with a Chinese
 * caption. There is no presenter or network call, and the back image finishes the screen.
 */
package com.zenratro.DS.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.PositionBean;

/**
 * Details of one company posting, passed as the Serializable extra "data" from PositionAdapter.
 */
public class WorkDetailActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_do_time)
    TextView tvDoTime;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        title.setText("职位详情");
        // The cast relies on the sender having put a PositionBean.ParamBean under "data". Any
        // other Serializable type would throw ClassCastException here.
        PositionBean.ParamBean data = (PositionBean.ParamBean) getIntent().getSerializableExtra("data");
        tvTitle.setText(data.getTitle());
        tvMoney.setText("薪资：" + data.getMoney());
        tvPosition.setText("职位：" + data.getPosition());
        tvAge.setText("年龄：" + data.getAge());
        // The years unit is appended after the number, so a do_time of 3 reads "工作经验：3年".
        tvDoTime.setText("工作经验：" + data.getDo_time() + "年");
        tvEducation.setText("学历：" + data.getEducation());
        // Sex codes: 0 shows no requirement and 1 shows male. Any other value, such as 2 or -1,
        // falls to the else branch and shows female.
        if (data.getSex() == 0) {
            tvSex.setText("性别：不限");
        } else if (data.getSex() == 1) {
            tvSex.setText("性别：男");
        } else {
            tvSex.setText("性别：女");
        }
        tvAddress.setText("地址：" + data.getAddress());
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }
}
