/*
 * Binds the goods lines of one order detail into a RecyclerView, one item_order_detail row per
 * entry, showing the cover image, name, unit price, quantity, line total and SKU name. The adapter
 * holds the list by reference. setData swaps that list and addData appends to whichever list is
 * held, and both then redraw every row. Rows have no click handling.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.MyOrderDetail;
import com.zenratro.DS.modle.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyOrderGoodsListAdapter extends RecyclerView.Adapter<MyOrderGoodsListAdapter.MyViewHolder> {

    private Context mContext;
    private List<MyOrderDetail.ParamBean.OrderGoodsBean> dataList = new ArrayList<>();

    public MyOrderGoodsListAdapter(Context context, List<MyOrderDetail.ParamBean.OrderGoodsBean> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear after
     * the next notify.
     */
    public void setData(List<MyOrderDetail.ParamBean.OrderGoodsBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, which may be the one the caller passed to the
     * constructor or setData. notifyDataSetChanged redraws all rows, not only the new ones.
     */
    public void addData(List<MyOrderDetail.ParamBean.OrderGoodsBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MyOrderDetail.ParamBean.OrderGoodsBean item = dataList.get(position);
        // pic_cover is used as a path relative to the server, so a value such as upload/a.jpg is
        // loaded from AppConfig.NET_HOST followed by upload/a.jpg.
        ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getPicture_info().getPic_cover(), holder.img_goods);
        holder.tv_goods_name.setText(item.getGoods_name());
        // Money values get a ￥ prefix and the quantity an x prefix, so a price of 9.9 with num 2
        // shows as ￥9.9 and x2.
        holder.tv_goods_price.setText("￥" + item.getPrice());
        holder.tv_goods_num.setText("x" + item.getNum());
        holder.price.setText("￥" + item.getGoods_money());
        holder.tvSkuName.setText(item.getSku_name());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Each row view is looked up once when the holder is created, so binding only sets text and
     * images.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;

        private LinearLayout llBottom;
        private ImageView img_goods;
        private TextView tv_goods_name;
        private TextView tvSkuName;
        private TextView tv_goods_price;
        private TextView tv_goods_num;
        private TextView price;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            llBottom = view.findViewById(R.id.llBottom);

            img_goods = view.findViewById(R.id.img_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tvSkuName = view.findViewById(R.id.tvSkuName);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            price = view.findViewById(R.id.price);
        }
    }
}
