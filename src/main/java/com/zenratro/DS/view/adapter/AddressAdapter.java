/*
 * Shows a list of address entries in a RecyclerView, one item_address row each, with consignee,
 * phone, address text, a default badge and a one-character icon. The constructor or setData hands
 * over the backing list, addData appends to it, and both refresh every row with
 * notifyDataSetChanged. onCreateViewHolder inflates a row and caches its views in MyViewHolder.
 * onBindViewHolder fills those views and sets a tap that opens ModifyAddressActivity with the
 * row's item.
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

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The adapter keeps the caller's list object itself, not a copy. It must not be null, since
     * getItemCount calls size on it.
     */
    private List<AddressBean.ParamBean.DataBean> dataList  = new ArrayList<>();

    public AddressAdapter(Context mContext, List<AddressBean.ParamBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Swaps the list reference, so later addData calls append to this new list.
     */
    public void setData(List<AddressBean.ParamBean.DataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list object last handed over, so the caller's own list grows too. Every row
     * is redrawn, not only the new ones.
     */
    public void addData(List<AddressBean.ParamBean.DataBean> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AddressBean.ParamBean.DataBean item = dataList.get(position);
        holder.tvName.setText(item.getConsigner());
        holder.tvPhone.setText(item.getMobile());
        holder.tvAddress.setText(item.getAddress());
        // Both branches set the badge's visibility, so a recycled row that showed a default
        // address hides it again when the next item has is_default 0 or any value other than 1.
        if (item.getIs_default() == 1){
            holder.tvDefault.setVisibility(View.VISIBLE);
        }else{
            holder.tvDefault.setVisibility(View.GONE);
        }
        // The icon shows the first char of the consignee name, e.g. "张三" gives "张". With a null or
        // empty name tvIcon is emptied, so a recycled row keeps no other name's char.
        if (!TextUtils.isEmpty(item.getConsigner())){
            String name = item.getConsigner().substring(0,1);
            holder.tvIcon.setText(name);
        }else{
            holder.tvIcon.setText("");
        }
        // A new listener is set on each bind and captures this position's item, so a recycled row
        // opens the address it now shows.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyAddressActivity.startActivity(mContext,  1,item);
            }
        });
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binds don't search the layout
     * again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tvIcon;
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddress;
        private TextView tvDefault;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            tvIcon = view.findViewById(R.id.tvIcon);
            tvName = view.findViewById(R.id.tvName);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvDefault = view.findViewById(R.id.tvDefault);
        }
    }
}
