/*
 * Lists goods records in item_collect rows showing a description, a name, a price with a "￥"
 * prefix and a picture loaded from AppConfig.NET_HOST plus the item's image path. Data comes in
 * through the constructor, setData or addData, and each call redraws every row. Tapping a bound
 * row opens ShopDetailActivity for that row's goods id.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.CollectBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.shop.ShopDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list by reference, not a copy. It must be non-null because getItemCount
     * reads its size.
     */
    private List<CollectBean.DataBean> dataList  = new ArrayList<>();

    public CollectAdapter(Context mContext, List<CollectBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<CollectBean.DataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Adds to the list object last supplied, which is the caller's own list, then redraws all
     * rows.
     */
    public void addData(List<CollectBean.DataBean> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CollectBean.DataBean item = dataList.get(position);
        holder.tvGoodsDec.setText(item.getIntroduction());
        holder.tvGoodName.setText(item.getGoods_name());
        // A price of 19.9 shows as "￥19.9".
        holder.tvMoney.setText("￥"+item.getPrice());

        // The image path is joined to the host with nothing added between them, so the URL is
        // exactly host plus path.
        ImageLoader.loadImage(mContext, AppConfig.NET_HOST+item.getGoods_image(),holder.ImgGoods);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                              // The id goes out as a String extra under the key "id", so goods id
                              // 42 becomes "42".
                              intent.putExtra("id", ""+item.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView ImgGoods;
        private TextView tvGoodsDec;
        private TextView tvGoodName;
        private TextView tvMoney;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            ImgGoods = view.findViewById(R.id.ImgGoods);
            tvGoodsDec = view.findViewById(R.id.tvGoodsDec);
            tvGoodName = view.findViewById(R.id.tvGoodName);
            tvMoney = view.findViewById(R.id.tvMoney);
        }
    }
}
