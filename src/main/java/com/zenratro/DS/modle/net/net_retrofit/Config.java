/*
 * Holds one compile-time flag, DEV_STATUS, fixed to true.
 */
package com.zenratro.DS.modle.net.net_retrofit;

public class Config {
    public static final boolean DEV_STATUS  = true;
}
