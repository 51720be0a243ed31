/*
 * Lists people entries in item_people rows with a title, age, years of work, address, avatar, job,
 * pay and a sex marker. onBindViewHolder fills each row and sends taps on the phone icon to a
 * CallPhoneListener that the host registers with setCallPhoneListener. The adapter only passes the
 * phone number on. The backing list arrives through the constructor, setData or addData, and any
 * change redraws every row.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.PeopleBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FindPeopleAdapter extends RecyclerView.Adapter<FindPeopleAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. It must be non-null since getItemCount reads its size.
     */
    private List<PeopleBean.ParamBean> dataList = new ArrayList<>();

    public FindPeopleAdapter(Context mContext, List<PeopleBean.ParamBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<PeopleBean.ParamBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list object last passed in, so the caller's list grows as well.
     */
    public void addData(List<PeopleBean.ParamBean> list) {
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_people, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final PeopleBean.ParamBean item = dataList.get(position);
        holder.tvTitle.setText(item.getTitle());
        // Units are appended to the raw values, so age 30 shows "30岁" and do_time 5 shows "5年".
        holder.tvAge.setText(item.getAge() + "岁");
        holder.tvWork.setText(item.getDo_time() + "年");
        holder.tv_address.setText(item.getAddress());
        // Absolute avatar URLs are used as they are, relative ones get the host prefix.
        if (item.getUser_headimg().contains("http")) {
            ImageLoader.loadImage(mContext, item.getUser_headimg(), holder.imgIcon);

        } else {
            ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getUser_headimg(), holder.imgIcon);
        }

        holder.tvwork.setText(item.getWhat());
        holder.tvMoney.setText("薪资" + item.getMoney());

        // The listener field is read when the tap happens, not when the row is bound. A listener
        // set after binding still gets the call, and with no listener set the tap does nothing.
        holder.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.callPhone(item.getPhone());
                }
            }
        });
        // Sex 0 shows the text "不限" and hides the icon, 1 shows man_icon, and any other value,
        // such as 2 or -1, shows girl_icon. Each branch sets the visibility of both views, so a
        // recycled row drops the previous person's marker.
        if (item.getSex() == 0) {
            holder.tvSex.setVisibility(View.VISIBLE);
            holder.tvSex.setText("不限");
            holder.imgSex.setVisibility(View.GONE);
        } else if (item.getSex() == 1) {
            holder.tvSex.setVisibility(View.GONE);
            holder.imgSex.setVisibility(View.VISIBLE);
            holder.imgSex.setImageResource(R.drawable.man_icon);
        } else {
            holder.tvSex.setVisibility(View.GONE);
            holder.imgSex.setVisibility(View.VISIBLE);
            holder.imgSex.setImageResource(R.drawable.girl_icon);
        }
    }

    /**
     * Stays null until setCallPhoneListener is called, which is why the phone tap checks it first.
     */
    private CallPhoneListener listener;

    public void setCallPhoneListener(CallPhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewRecycled(FindPeopleAdapter.MyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvAge;
        private TextView tvWork;
        private ImageView imgSex;
        private TextView tvSex;
        private TextView tvMoney;
        private TextView tvwork;
        private TextView tv_address;
        private CircleImageView imgIcon;

        private ImageView imgPhone;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvAge = view.findViewById(R.id.tvAge);
            tvWork = view.findViewById(R.id.tvWork);
            tv_address = view.findViewById(R.id.tv_address);
            imgSex = view.findViewById(R.id.imgSex);
            tvSex = view.findViewById(R.id.tvSex);
            tvMoney = view.findViewById(R.id.tvMoney);
            tvwork = view.findViewById(R.id.tvwork);

            imgIcon = view.findViewById(R.id.imgIcon);
            imgPhone = view.findViewById(R.id.imgPhone);
        }
    }

    /**
     * The host implements this to act on a tapped row's phone number; it receives item.getPhone()
     * unchanged.
     */
    public interface CallPhoneListener {
        void callPhone(String phone);
    }
}
