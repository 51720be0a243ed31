package com.zenratro.DS.modle.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zenratro.DS.application.MyApplication;

/**
 * Screen size and dp/px conversion. The no-argument forms read through MyApplication.getContext().
 */
public class DensityUtils {
    private static float scale;

    public static int getScreenW(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenW() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = MyApplication.getContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenH(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenH() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = MyApplication.getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px
     */
    public static int dip2px(float dpValue) {
        // Density is read once and cached, and 0 means it is not read yet.
        if (scale == 0) {
            scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        }

        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        if (scale == 0) {
            scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        }
        return (int) (pxValue / scale + 0.5f);
    }

}
