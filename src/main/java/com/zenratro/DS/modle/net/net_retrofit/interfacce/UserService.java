/*
 * Declares the two login calls, by account and by code. Each is a form-encoded POST without a
 * token header that returns an Observable of LoginBean, which UserServiceIml subscribes to.
 */
package com.zenratro.DS.modle.net.net_retrofit.interfacce;

import com.zenratro.DS.modle.bean.LoginBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserService {
    /**
     * Type comes from the caller, and UserServiceIml always sends 1.
     */
    @FormUrlEncoded
    @POST("app/member/accountLogin")
    Observable<LoginBean> Login(@Field("account") String account,
                                @Field("password") String password,
                                @Field("type") int type);

    @FormUrlEncoded
    @POST("app/member/login")
    Observable<LoginBean> WeLogin(@Field("code") String code);
}
