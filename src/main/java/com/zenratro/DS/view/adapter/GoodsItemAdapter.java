/*
 * Lists single goods in item_goods_itemview cells and serves as the inner list of a GoodsAdapter
 * row. Each cell shows a cover image from AppConfig.NET_HOST plus its pic_cover_mid path, the
 * goods name, the promotion price and the click count. Tapping a cell opens ShopDetailActivity
 * with that goods id. The list comes from the constructor or setData and grows through addData,
 * and each of these calls redraws every cell.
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
import com.zenratro.DS.modle.bean.GoodsDataBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.shop.ShopDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsItemAdapter extends RecyclerView.Adapter<GoodsItemAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. GoodsAdapter passes a group's goods_list here, and the list
     * must be non-null for getItemCount.
     */
    private List<GoodsDataBean.ParamBean.DataBean.GoodsListBean> dataList = new ArrayList<>();

    public GoodsItemAdapter(Context mContext, List<GoodsDataBean.ParamBean.DataBean.GoodsListBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<GoodsDataBean.ParamBean.DataBean.GoodsListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into that same list object, so the list also grows inside the owning group's data.
     */
    public void addData(List<GoodsDataBean.ParamBean.DataBean.GoodsListBean> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_itemview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GoodsDataBean.ParamBean.DataBean.GoodsListBean item = dataList.get(position);

        ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getPic_cover_mid(), holder.ImgGoods);

        holder.tvGoodName.setText(item.getGoods_name());
        // A promotion price of 9.9 shows "￥9.9".
        holder.tvPrice.setText("￥" + item.getPromotion_price());
        // The count comes first and the label follows, so 120 clicks shows "120付款".
        holder.tvPayNum.setText(item.getClicks()+"付款");

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                // The goods id is sent as a String extra under "id", so 42 becomes "42".
                intent.putExtra("id", "" + item.getGoods_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private ImageView ImgGoods;
        private TextView tvGoodName;
        private TextView tvPrice;
        private TextView tvPayNum;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            ImgGoods = view.findViewById(R.id.ImgGoods);
            tvGoodName = view.findViewById(R.id.tvGoodName);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvPayNum = view.findViewById(R.id.tvPayNum);
        }
    }
}
