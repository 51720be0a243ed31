package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenratro.DS.R;
import com.zenratro.DS.modle.utils.ImageLoader;

/**
 * Banner page showing one image. The URL is loaded as given, so it must already be absolute.
 */
public class ImageHolderView extends Holder<String> {

    private ImageView imageView;
    private Context context;

    public ImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_main);
    }

    @Override
    public void updateUI(String url) {
        ImageLoader.loadImage(context, url, imageView);
    }
}
