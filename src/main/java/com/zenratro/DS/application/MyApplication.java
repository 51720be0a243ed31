/*
 * Application subclass that, when the process starts, stores itself in static fields for global
 * access and starts the preference stores, WeChat API, Bugly crash reporting and JPush. It also
 * keeps the current login and user info in memory. A static initializer registers
 * SmartRefreshLayout's default header and footer factories before any refresh layout is built. The
 * memory callbacks release Glide's caches, and MultiDex is installed before onCreate runs.
 */
package com.zenratro.DS.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.zenratro.DS.modle.bean.LoginBean;
import com.zenratro.DS.modle.bean.UserInfoBean;
import com.zenratro.DS.modle.utils.DensityUtils;
import com.zenratro.DS.modle.utils.PreferencesUtil;
import com.zenratro.DS.widget.SharedPreferencesHelper;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MyApplication extends Application {

    public static final String TAG = MyApplication.class.getSimpleName();

    /**
     * These static fields live only in memory and start over at their initial values whenever the
     * process is recreated.
     */
    public static String REFRESH_TOKEN;

    public static boolean ISLOGIN = false;

    public static String IpAddress = "192.168.1.132";


    /**
     * Set in onCreate, so getInstance returns null if it is called before the application has been
     * created.
     */
    private static  MyApplication myApplication;

    public static MyApplication getInstance(){
        return myApplication;
    }

    /**
     * Created and registered in registerToWX during onCreate and null until then.
     */
    public static IWXAPI mWxApi;

    /**
     * Kept only in memory here, so it is lost when the process dies unless it is saved elsewhere.
     */
    public LoginBean UserData;

    public String WxId = "WECHAT_APP_ID_PLACEHOLDER";

    public LoginBean getUserData() {
        return UserData;
    }

    public void setUserData(LoginBean userData) {
        UserData = userData;
    }


    public UserInfoBean infoBean;

    public UserInfoBean getUserInfo() {
        return infoBean;
    }

    public void setUserInfo(UserInfoBean infoBean) {
        this.infoBean = infoBean;
    }


    static {
        //设置全局默认配置（优先级最高）
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // SmartRefreshLayout calls this for each layout that has no header of its own, so
            // these settings apply to every such layout in the app.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //更换主题色
                layout.setPrimaryColorsId(android.R.color.white);//全局设置主题颜色
                layout.setReboundDuration(120);//回弹动画时长（毫秒）
                layout.setHeaderHeight(50);
                layout.getLayout().setTop(DensityUtils.dip2px(10));
                layout.getLayout().setBottom(DensityUtils.dip2px(10));
                layout.setDragRate(0.3f);
                // Translate style makes the header slide in with the content instead of sitting
                // behind it.
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        // The footer factory applies the same layout settings as the header factory, including the
        // header height, so a layout gets them whichever factory runs first.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                //更换主题色
                layout.setPrimaryColorsId(android.R.color.white);//全局设置主题颜色
                layout.setReboundDuration(120);//回弹动画时长（毫秒）
                layout.setDragRate(0.3f);
                layout.setHeaderHeight(50);
                layout.getLayout().setTop(DensityUtils.dip2px(10));
                layout.getLayout().setBottom(DensityUtils.dip2px(10));

                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
    private static Context mContext;

    /**
     * Returns the same object as getInstance, typed as Context, and is null before onCreate.
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any other setup so that code reached from the calls below can already
        // use getInstance and getContext.
        myApplication = this;
        mContext=this;

        // Initializes three separate preference stores: SharedPreferencesHelper, Hawk and, at the
        // end, PreferencesUtil.
        SharedPreferencesHelper.init(getApplicationContext());

        Hawk.init(this).build();

        registerToWX();

        //Bugly 提供的崩溃日志
        Bugly.init(getApplicationContext(),"BUGLY_APP_ID_PLACEHOLDER",false);

        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);
        PreferencesUtil.getInstance().init(this);
    }

    /**
     * 初始化微信授权
     */
    private void registerToWX() {
        // The false argument turns off WeChat's signature check; registerApp then registers this
        // app id with the WeChat client.
        mWxApi = WXAPIFactory.createWXAPI(this, WxId,false);
        mWxApi.registerApp(WxId);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole Glide memory cache is cleared, and trimMemory then
        // still runs for that level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded during startup.
        MultiDex.install(this);
    }

}
