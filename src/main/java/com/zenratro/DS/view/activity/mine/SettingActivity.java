/*
 * Settings screen: shows the app's cache size and installed version name, and handles taps for the
 * about page, a direct phone call, clearing the cache and logging out. The cache label is filled
 * at creation and refreshed after a successful clear. Logging out deletes all Hawk storage and the
 * stored token, then opens the login screen and closes this one.
 */
package com.zenratro.DS.view.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.utils.CleanCacheUtil;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.widget.SharedPreferencesHelper;
import com.orhanobut.hawk.Hawk;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * *  @描述：设置中心
 */

public class SettingActivity extends BaseFrameActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.tvOut)
    TextView tvOut;
    @BindView(R.id.cacheSize)
    TextView cacheSize;
    @BindView(R.id.tvVerison)
    TextView tvVerison;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initChildView(Bundle saveInstanceState) {
        super.initChildView(saveInstanceState);
        title.setText("设置");
        try {
            // Computing the size can throw; if it does, the label keeps its layout text and the
            // screen still opens.
            cacheSize.setText(CleanCacheUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label shows the package's versionName with a V in front.
        tvVerison.setText("V" + getLocalVersionName());
    }

    @Override
    public void bindDataToView(Object object) {

    }

    @Override
    public void bindMoreDataToView(Object object) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_setting;
    }

    @OnClick({R.id.img_back, R.id.tvAbout, R.id.llCall, R.id.tvCache, R.id.tvOut})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tvAbout:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.llCall:
                call();
                break;
            case R.id.tvCache:
                // The toast and label refresh happen only when clearAllCache reports success; a
                // false result changes nothing on screen. The failure toast covers only an
                // exception while re-reading the size after the clear.
                if (CleanCacheUtil.clearAllCache(getApplicationContext())) {
                    try {
                        ToastUtils.s("缓存清除成功");
                        cacheSize.setText(CleanCacheUtil.getTotalCacheSize(getApplicationContext()));
                    } catch (Exception e) {
                        ToastUtils.s("缓存清除失败");
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tvOut:
                // Local Hawk data and the token are removed before LoginActivity starts, and
                // finish() takes this screen off the back stack.
                Hawk.deleteAll();
                SharedPreferencesHelper.getInstance().remove("token");
                Intent intent1 = new Intent(this, LoginActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }


    /**
     * Places the call directly only when CALL_PHONE is already granted. It never asks for the
     * permission, so without it the tap does nothing.
     */
    public void call() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:13800000000"));
            startActivity(intent);
        }
    }


    /**
     * Reads versionName from the package manager for this package; if the lookup throws
     * NameNotFoundException, the initial fallback string is returned.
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
}
