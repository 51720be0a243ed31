/*
 * Lists goods records using the item_collect row layout, so each row shows a description, a name,
 * a price with a "￥" prefix and a picture. Unlike CollectAdapter, it loads the picture from the
 * pic_cover_mid path. A tap opens ShopDetailActivity for the record's goods id. Data enters
 * through the constructor, setData or addData, and each of these redraws every row.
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
import com.zenratro.DS.modle.bean.HostoryBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.shop.ShopDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HostoryAdapter extends RecyclerView.Adapter<HostoryAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. It must be non-null since getItemCount reads its size.
     */
    private List<HostoryBean.ParamBean> dataList  = new ArrayList<>();

    public HostoryAdapter(Context mContext, List<HostoryBean.ParamBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<HostoryBean.ParamBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list object last passed in, so the caller's list grows as well.
     */
    public void addData(List<HostoryBean.ParamBean> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // item_collect must keep the ids ll_item, ImgGoods, tvGoodsDec, tvGoodName and tvMoney,
        // because MyViewHolder looks each of them up.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final HostoryBean.ParamBean item = dataList.get(position);
        holder.tvGoodsDec.setText(item.getIntroduction());
        holder.tvGoodName.setText(item.getGoods_name());
        holder.tvMoney.setText("￥"+item.getPrice());
        // The pic_cover_mid path is added directly after AppConfig.NET_HOST.
        ImageLoader.loadImage(mContext, AppConfig.NET_HOST+item.getPic_cover_mid(),holder.ImgGoods);

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // The goods id goes out as a String under "id", so 42 becomes "42".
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
