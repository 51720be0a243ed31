package com.zenratro.DS.modle.utils;

import android.widget.Toast;

import com.zenratro.DS.application.MyApplication;

public class ToastUtils {

    /**
     * Short toast on the application context, so it can be called from any screen or adapter.
     */
    public static void s(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
