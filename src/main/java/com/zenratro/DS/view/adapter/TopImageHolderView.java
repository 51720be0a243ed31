/*
 * Banner page holder: each page shows one product image, loaded from NET_HOST plus the image
 * entry's cover path into the iv_main view that initView looks up. The context stored by the
 * constructor is what updateUI passes to the image loader.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.shop.ShopDetailBean;

public class TopImageHolderView extends Holder<ShopDetailBean.ParamBean.ImgListBean>{

    private ImageView imageView;
    private Context context;

    public TopImageHolderView(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv_main);
    }

    @Override
    public void updateUI(ShopDetailBean.ParamBean.ImgListBean data) {
        ImageLoader.loadImage(context, AppConfig.NET_HOST+data.getPic_cover(), imageView);
    }

}
