package com.zenratro.DS.modle.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * Loads url into target with Glide; the url is used as given.
     */
    public static void loadImage(Context context, String url, ImageView target) {
        Glide.with(context).load(url).into(target);
    }
}
