/*
 * Same singleton Retrofit wrapper as the one in the net_2 package, with the same client, base URL,
 * Gson converter and RxJava adapter. Each class keeps its own mInstance, so using both produces
 * two Retrofit objects, both sharing the single OkHttpClient from OkClient.
 */
package com.zenratro.DS.modle.net.net_retrofit;

import com.zenratro.DS.app.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unused")
public class RetrofitUtil<T> {
    public static final int DEFAULT_TIMOUT = 30;       /*默认时间*/
    public static final int WRITE_TIME = 30;
    /*-------------------------------------------------------------------------------------------*/
    private static RetrofitUtil mInstance;              /*Getinstance()初始化用*/
    private Retrofit mRetrofit;                         /*Retrofit实例化*/

    /**
     * Builds the Retrofit object once for the life of the singleton.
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
     * The lock is taken only while mInstance is still null; the inner test stops a second build by
     * a thread that waited.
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
     * Unchecked because callers hold the raw type returned by getInstance.
     */
    public T create(Class<T> tClass) {
        return mRetrofit.create(tClass);
    }
}
