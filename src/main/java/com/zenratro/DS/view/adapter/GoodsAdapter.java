/*
 * Shows goods groups, each as an item_goods_view row with a banner image and a horizontal
 * RecyclerView of that group's goods. MyViewHolder gives each nested list a horizontal
 * LinearLayoutManager once, when the row is created. onBindViewHolder then loads the banner and
 * gives the nested list a new GoodsItemAdapter built on the group's goods_list, and that inner
 * adapter handles taps on single goods.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.GoodsDataBean;
import com.zenratro.DS.modle.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is typed to the base RecyclerView.ViewHolder, so onBindViewHolder casts the holder.
 * The cast holds because onCreateViewHolder only creates MyViewHolder.
 */
public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. It must be non-null because getItemCount reads its size.
     */
    private List<GoodsDataBean.ParamBean.DataBean> dataList = new ArrayList<>();

    public GoodsAdapter(Context mContext, List<GoodsDataBean.ParamBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<GoodsDataBean.ParamBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list object last passed in, then redraws all groups.
     */
    public void addData(List<GoodsDataBean.ParamBean.DataBean> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsDataBean.ParamBean.DataBean item = dataList.get(position);

        ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getPic(), ((MyViewHolder) holder).imgBanner);
        // A new inner adapter is made on every bind, so a recycled row shows the new group's goods
        // and keeps no state from the old group.
        GoodsItemAdapter itemAdapter = new GoodsItemAdapter(mContext, item.getGoods_list());
        ((MyViewHolder) holder).recyView.setAdapter(itemAdapter);

        ((MyViewHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView imgBanner;
        private RecyclerView recyView;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            imgBanner = view.findViewById(R.id.imgBanner);
            recyView = view.findViewById(R.id.recyView);
            // The manager is created from the row's context and set only here, so binding just
            // swaps the adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ll_item.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyView.setLayoutManager(linearLayoutManager);
        }
    }
}
