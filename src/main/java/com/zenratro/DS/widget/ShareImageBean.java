package com.zenratro.DS.widget;

import android.graphics.Bitmap;

/**
 * Carries a downloaded share image from the worker thread to the handler in Message.obj.
 */
public class ShareImageBean {
    private Bitmap bitmap;

    public ShareImageBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
