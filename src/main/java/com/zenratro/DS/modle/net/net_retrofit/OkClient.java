/*
 * Builds and hands out the one OkHttpClient shared by the Retrofit wrappers. The first call to
 * getInstance constructs an OkClient, whose constructor fills the static client, and every call
 * then returns that client rather than the OkClient object. The client caches responses on
 * external storage, retries after connection failures, uses 10-second timeouts and passes every
 * request through ParameterAndHeaderInterceptor.
 */
package com.zenratro.DS.modle.net.net_retrofit;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkClient {
    /*-------------------------------------------------------------------------------------------*/
    public static final int DEFAULT_TIMOUT = 10;       /*默认时间*/
    public static final int WRITE_TIME = 10;
    /*-------------------------------------------------------------------------------------------*/
    private static volatile OkClient sOkClient;
    private static OkHttpClient client;

    public static OkHttpClient getInstance() {
        if (sOkClient == null) {
            synchronized (OkClient.class) {
                if (sOkClient == null) {
                    sOkClient = new OkClient();
                }
            }
        }
        // Returns the static client, which the constructor assigned before sOkClient was
        // published.
        return client;
    }
    /*-------------------------------------------------------------------------------------------*/
    private static final String CACHE_NAME = "retrofitcache";

    private OkClient() {
        initOkHttpClient();
    }

    /**
     * Public, so calling it again builds a new client into the static field while references
     * handed out earlier keep the old one.
     */
    public void initOkHttpClient() {
        File cacheFile = new File(Environment.getExternalStorageDirectory(), "a_cache");
        // 1024 × 1024 × 10 = 10,485,760 bytes of disk cache.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .cache(cache)
                .retryOnConnectionFailure(true)//断网之后网络连接上的重试
                ;
        // Connect and read both use DEFAULT_TIMOUT, so changing that constant moves both at once.
        builder.connectTimeout(DEFAULT_TIMOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMOUT, TimeUnit.SECONDS);
        // Added as an application interceptor, so it sees each request once before the cache and
        // network layers.
        builder.addInterceptor(new ParameterAndHeaderInterceptor());
        client = builder.build();
    }

}
