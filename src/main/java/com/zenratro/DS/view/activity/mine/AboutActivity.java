/*
 * Shows a fixed 关于我们 title and the installed app's version name. getLocalVersionName reads the
 * version from PackageManager, initChildView prefixes it with "V", and the back image finishes the
 * screen.
 */
package com.zenratro.DS.view.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;

/**
 * 关于我们: the app name and its version, shown as in SettingActivity.
 */
public class AboutActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        title.setText("关于我们");
        // The text is built once at creation and does not change while the screen is open.
        tvVersion.setText("V" + getLocalVersionName());
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    /**
     * Asks PackageManager for this app's own PackageInfo with no flags and returns its
     * versionName. The local default is returned only if the lookup throws NameNotFoundException,
     * which is logged and otherwise swallowed.
     */
    public String getLocalVersionName() {
        String localVersion = "V1.0.0";
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }
}
