/*
 * Shows job postings as item_position rows with title, age, years of experience, education,
 * avatar, position type, salary, address and a sex requirement. Tapping a row opens
 * WorkDetailActivity with the whole posting passed as the data extra. setData swaps the held list
 * and addData appends to it, and each is followed by a full redraw.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.PositionBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.WorkDetailActivity;
import com.zenratro.DS.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.MyViewHolder> {

    private Context mContext;
    private List<PositionBean.ParamBean> dataList = new ArrayList<>();

    public PositionAdapter(Context context, List<PositionBean.ParamBean> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Keeps the caller's list object itself, so the caller's later changes appear after the next
     * notify.
     */
    public void setData(List<PositionBean.ParamBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held and redraws every row.
     */
    public void addData(List<PositionBean.ParamBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_position, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below captures the posting bound to this row.
        final PositionBean.ParamBean item = dataList.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAge.setText(item.getAge());
        // Years of experience get the 年 suffix, so a do_time of 3 shows as 3年. Education gets a
        // 学历: label in front.
        holder.tvWork.setText(item.getDo_time() + "年");
        holder.tvstudy.setText("学历:" + item.getEducation());
        String icon = item.getUser_headimg();
        // An avatar value containing http is loaded as it is. Anything else is treated as a path
        // on the app server, so /img/a.png is loaded from AppConfig.NET_HOST followed by
        // /img/a.png.
        if (icon.contains("http")) {
            ImageLoader.loadImage(mContext, item.getUser_headimg(), holder.imgIcon);
        } else {
            ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getUser_headimg(), holder.imgIcon);
        }

        holder.tvPositionType.setText(item.getPosition());
        holder.tvMoney.setText("薪资" + item.getMoney());
        holder.tvAddress.setText(item.getAddress());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkDetailActivity.class);
                // The posting object itself goes into the Intent, which this putExtra call accepts
                // only for a Serializable or Parcelable type.
                intent.putExtra("data", item);
                mContext.startActivity(intent);
            }
        });

        // 0 means no requirement and 1 means male. Any other value shows female, so an unexpected
        // code such as 5 also shows 女.
        if (item.getSex() == 0) {
            holder.tvSex.setText("不限");
        } else if (item.getSex() == 1) {
            holder.tvSex.setText("男");
        } else {
            holder.tvSex.setText("女");
        }

    }

    /**
     * Adds nothing to the default recycling.
     */
    @Override
    public void onViewRecycled(MyViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Each row view is looked up once per holder, so binding only assigns values.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvAge;
        private TextView tvWork;
        private TextView tvstudy;
        private TextView tvPositionType;
        private TextView tvMoney;
        private TextView tvAddress;
        private CircleImageView imgIcon;
        private LinearLayout ll_item;
        private TextView tvSex;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvAge = view.findViewById(R.id.tvAge);
            tvWork = view.findViewById(R.id.tvWork);
            tvstudy = view.findViewById(R.id.tvstudy);
            tvPositionType = view.findViewById(R.id.tvPositionType);
            tvMoney = view.findViewById(R.id.tvMoney);
            tvAddress = view.findViewById(R.id.tvAddress);
            imgIcon = view.findViewById(R.id.imgIcon);
            ll_item = view.findViewById(R.id.ll_item);
            tvSex = view.findViewById(R.id.tvSex);
        }
    }
}
