// Stand-in for the JPush SDK (cn.jpush.android.api), not served by Maven Central: only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Push delivery needs the vendor's server service, so this only records what the app asked for.
 */
public class JPushInterface {

    private static Context sContext;
    private static boolean sDebugMode;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
