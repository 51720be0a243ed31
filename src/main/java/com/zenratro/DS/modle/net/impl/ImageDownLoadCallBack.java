/*
 * Callback for an image download that reports success either as a saved File or as a decoded
 * Bitmap, or reports failure without a cause.
 */
package com.zenratro.DS.modle.net.impl;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadFailed();
}
