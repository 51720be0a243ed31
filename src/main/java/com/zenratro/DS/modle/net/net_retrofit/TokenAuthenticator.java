package com.zenratro.DS.modle.net.net_retrofit;

import com.zenratro.DS.widget.SharedPreferencesHelper;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    @Nullable
    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        // Falls back to an empty string when no token is stored, so the header is still sent.
        String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
        // A request refused with this very token is given up, since sending it again would only
        // be refused again.
        if (token.equals(response.request().header("token"))) {
            return null;
        }
        // Otherwise retries the original request with the token header replaced, overwriting any
        // earlier value.
        return response.request()
                .newBuilder()
                .header("token", token)
                .build();

    }
}
