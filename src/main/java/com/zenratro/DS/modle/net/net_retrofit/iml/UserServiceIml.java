/*
 * Wraps the Retrofit-made UserService so callers can start the two login requests with a
 * Subscriber. getInstance lazily builds one shared instance with double-checked locking. create
 * must then run on it to build apiInterface through RetrofitUtil, because both login methods call
 * through that field. Each request subscribes and unsubscribes on the io scheduler and delivers
 * its LoginBean or error to the subscriber on the Android main thread.
 */
package com.zenratro.DS.modle.net.net_retrofit.iml;

import com.zenratro.DS.modle.bean.LoginBean;
import com.zenratro.DS.modle.net.net_retrofit.RetrofitUtil;
import com.zenratro.DS.modle.net.net_retrofit.interfacce.UserService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserServiceIml {

    private static UserServiceIml userServiceIml;
    public UserService apiInterface;

    /**
     * Builds apiInterface only on the first call, so later calls skip the Retrofit lookup. It
     * returns the static instance, not this.
     */
    public UserServiceIml create() {
        if (apiInterface != null) {
            return userServiceIml;
        }
        apiInterface = (UserService) RetrofitUtil.getInstance().create(UserService.class);
        return userServiceIml;
    }

    public static UserServiceIml getInstance() {
        if (userServiceIml == null) {
            synchronized (UserServiceIml.class) {
                if (userServiceIml == null) {
                    userServiceIml = new UserServiceIml();
                }
            }
        }
        return userServiceIml;
    }

    public void getLogin(String account, String password, Subscriber<LoginBean> subscriber) {
        // Account login sends the fixed type value 1 along with the account and password.
        apiInterface.Login(account, password,1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getWeLogin(String code, Subscriber<LoginBean> subscriber) {
        apiInterface.WeLogin(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
