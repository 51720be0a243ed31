/*
 * Lazily built singleton wrapper around one Retrofit instance that turns service interfaces into
 * working proxies. The Retrofit object reuses the single OkHttpClient from OkClient, so its
 * interceptor, disk cache and timeouts apply to every call made here. Base URL comes from
 * AppConfig.NET_HOST, JSON bodies go through Gson, and the RxJava call adapter lets service
 * methods return rx Observables.
 */
package com.zenratro.DS.modle.net.net_2;

import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.net.net_retrofit.OkClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
public class RetrofitUtil<T> {
    /**
     * The timeouts that actually apply are the ones set on the shared client in OkClient.
     */
    public static final int DEFAULT_TIMOUT = 30;       /*默认时间*/
    public static final int WRITE_TIME = 30;
    /*-------------------------------------------------------------------------------------------*/
    private static RetrofitUtil mInstance;              /*Getinstance()初始化用*/
    private Retrofit mRetrofit;                         /*Retrofit实例化*/

    /**
     * Private so that instances come only from getInstance.
     */
    private RetrofitUtil() {
        mRetrofit = new Retrofit.Builder()
                .client(OkClient.getInstance())
                .baseUrl(AppConfig.NET_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Double-checked locking: the unlocked test skips synchronization once built, and the second
     * test inside the lock stops two racing threads from each building a Retrofit.
     */
    public static RetrofitUtil getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Because getInstance returns the raw type, the class passed here is not checked at compile
     * time against any particular T.
     */
    public T create(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }
}
