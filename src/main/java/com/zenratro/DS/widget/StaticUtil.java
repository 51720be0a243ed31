/*
 * Holds one mutable public static string, code, initialised empty.
 */
package com.zenratro.DS.widget;

public class StaticUtil {
    public static String code = "";
}
