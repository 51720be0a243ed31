/*
 * Lists saved delivery addresses as item_address rows showing the consigner, phone, address, a
 * default badge and a one-character avatar. The edit button opens ModifyAddressActivity for that
 * address. A tap on the row is handed to an OnReplyClickListener set by the caller, so the screen
 * using the adapter decides what selecting an address does. setData and addData replace or extend
 * the held list and redraw all rows.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.modle.bean.AddressBean;
import com.zenratro.DS.view.activity.mine.ModifyAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.MyViewHolder> {

    private Context mContext;
    private List<AddressBean.ParamBean.DataBean> dataList = new ArrayList<>();

    public SelectAddressAdapter(Context context, List<AddressBean.ParamBean.DataBean> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Keeps the caller's list object itself, so the caller's later changes appear after the next
     * notify.
     */
    public void setData(List<AddressBean.ParamBean.DataBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held and redraws every row.
     */
    public void addData(List<AddressBean.ParamBean.DataBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final AddressBean.ParamBean.DataBean item = dataList.get(position);
        holder.tvName.setText(item.getConsigner());
        holder.tvPhone.setText(item.getMobile());
        holder.tvAddress.setText(item.getAddress());
        // is_default of 1 shows the badge and any other value hides it. Both branches are needed
        // because a recycled row keeps the previous row's visibility.
        if (item.getIs_default() == 1) {
            holder.tvDefault.setVisibility(View.VISIBLE);
        } else {
            holder.tvDefault.setVisibility(View.GONE);
        }
        // The avatar text is the first UTF-16 character of the consigner name. An empty name
        // empties it, since substring(0, 1) would throw on it.
        if (!TextUtils.isEmpty(item.getConsigner())) {
            String s = item.getConsigner().substring(0, 1);
            holder.tvIcon.setText(s);
        } else {
            holder.tvIcon.setText("");
        }

        holder.tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mode 1 and the bound address to ModifyAddressActivity.startActivity.
                ModifyAddressActivity.startActivity(mContext, 1, item);
            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a row tap does nothing. The position is the one captured
                // at bind time, and the boolean the listener returns is ignored.
                if (onReplyClickListener != null) {
                    onReplyClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Package-private and null until setReplyClickListener is called. Only one listener is kept,
     * so a later call replaces the earlier one.
     */
    OnReplyClickListener onReplyClickListener;

    public interface OnReplyClickListener {
        /**
         * Receives the adapter position of the tapped row as it was when the row was bound.
         */
        boolean onItemClick(int position);
    }

    public void setReplyClickListener(OnReplyClickListener l) {
        onReplyClickListener = l;
    }

    /**
     * Each row view is looked up once when the holder is created, so binding only sets text and
     * listeners.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private TextView tvIcon;
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;
        private TextView tvDefault;
        private TextView tvModify;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            tvIcon = view.findViewById(R.id.tvIcon);
            tvName = view.findViewById(R.id.tvName);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvDefault = view.findViewById(R.id.tvDefault);
            tvModify = view.findViewById(R.id.tvModify);
        }
    }
}
