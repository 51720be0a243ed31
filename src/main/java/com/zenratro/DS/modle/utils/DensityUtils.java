/*
 * Reads screen width and height in pixels and converts between dp and px using the display
 * density. The density comes either from a passed Context or from MyApplication's context. The
 * conversions read the density once into scale and reuse it after that.
 */
package com.zenratro.DS.modle.utils;

import android.content.Context;

import com.zenratro.DS.application.MyApplication;

public class DensityUtils {
    private static float scale;

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenW() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenH() {
        return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dip2px(float dpValue) {
        // scale starts at 0, which marks it as not yet read. Adding 0.5 before truncating rounds
        // the result: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
        if (scale == 0) {
            scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        }

        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        if (scale == 0) {
            scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        }
        // This is the reverse of dip2px with the same rounding, so 28 px at density 2.75 gives
        // 10.18 + 0.5, which truncates to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

}
