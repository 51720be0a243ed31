package com.zenratro.DS.modle.net.net_retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Installed by OkClient on every request. No common parameter or header is known, and the token
 * travels in each endpoint's own @Header("token"), so the request is passed on unchanged.
 */
public class ParameterAndHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
