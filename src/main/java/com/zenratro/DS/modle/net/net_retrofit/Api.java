/*
 * Static entry points that hand out the user and shop service implementations, each reached
 * through its own getInstance and then create.
 */
package com.zenratro.DS.modle.net.net_retrofit;

import com.zenratro.DS.modle.net.net_retrofit.iml.ShopServiceIml;
import com.zenratro.DS.modle.net.net_retrofit.iml.UserServiceIml;

public class Api {
    /**
     * Calls create on every request, so whether a new object is built each time depends on
     * UserServiceIml.
     */
    public static UserServiceIml getUserServiceIml() {
        return UserServiceIml.getInstance().create();
    }
    /**
     * Same path as above, through ShopServiceIml.
     */
    public static ShopServiceIml getShopServiceIml() {
        return ShopServiceIml.getInstance().create();
    }

}
