/*
 * Logs a user in from two text fields. A tap on tv_login runs login, which trims both inputs,
 * stops with a toast at the first empty one, and otherwise sends them through
 * Api.getUserServiceIml().getLogin. The reply arrives in the SubscriberOnNextListener. A code of 1
 * stores the token through SharedPreferencesHelper, hands the whole bean to MyApplication and
 * finishes; any other code shows the server message.
 */
package com.zenratro.DS.view.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratro.DS.R;
import com.zenratro.DS.application.MyApplication;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.LoginBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.widget.SharedPreferencesHelper;

/**
 * Account (phone) and password login. On success the token is kept under "token" and the screen
 * closes, back to the page that asked for login.
 */
public class LoginActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        title.setText("登录");
    }

    /**
     * One handler serves both ids, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.img_back, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void login() {
        // Because of the trim, input made only of spaces counts as empty and is rejected below.
        String account = editPhone.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        // The account is checked before the password, so with both fields empty only the phone
        // prompt appears.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.s("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.s("请输入密码");
            return;
        }
        Api.getUserServiceIml().getLogin(account, password, new ProgressSubscriber<>(true, this, new SubscriberOnNextListener<LoginBean>() {
            @Override
            public void onNext(LoginBean bean) {
                // The token is saved before finish, so the screen that asked for login can read it
                // once it resumes. On failure the activity stays open for another try.
                if (bean.getCode() == 1) {
                    SharedPreferencesHelper.getInstance().saveData("token", bean.getParam().getToken());
                    MyApplication.getInstance().setUserData(bean);
                    finish();
                } else {
                    ToastUtils.s(bean.getMsg());
                }
            }
        }));
    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }
}
