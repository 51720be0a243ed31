/*
 * Lists cart entries in item_create_order rows showing a cover image, SKU name, price, purchase
 * count and delivery fee. Rows have no click handling. The only input is the remark EditText,
 * whose watcher is attached once per created holder and copies each edit into StaticUtil.code.
 * Data enters through the constructor, setData or addData, and each change redraws every row.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.ShopCarBean;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.widget.StaticUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied. It must be non-null because getItemCount reads its size.
     */
    private List<ShopCarBean.ParamBean.DataBean> dataList  = new ArrayList<>();
    public String str = "";

    public CreateOrderAdapter(Context mContext, List<ShopCarBean.ParamBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    public void setData(List<ShopCarBean.ParamBean.DataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Appends to the list object last passed in, so the caller sees the added entries too.
     */
    public void addData(List<ShopCarBean.ParamBean.DataBean> list){
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_create_order, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ShopCarBean.ParamBean.DataBean item = dataList.get(position);


        // The cover path is appended to AppConfig.NET_HOST as it is.
        ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getPic_cover(), holder.good_pic);
        holder.style.setText(item.getSku_name());
        // The currency sign follows the number, so a price of 12.5 shows "12.5￥".
        holder.price_item.setText(item.getPrice() + "￥");
        // The label and the value are joined directly, so a count of 2 shows "购买数量：2".
        holder.count_tv.setText("购买数量：" + item.getCount());
        // The delivery fee uses the same pattern, so a send price of 5 shows "配送费用：5".
        holder.mall_tv.setText("配送费用："+item.getSendPrice());
    }



    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView good_pic;
        private TextView style;
        private TextView price_item;
        private TextView count_tv;
        private TextView mall_tv;
        private EditText remark_tv_content;
        private TextView remark_tv;

        public MyViewHolder(View view) {
            super(view);
            good_pic = view.findViewById(R.id.good_pic);
            style = view.findViewById(R.id.style);
            price_item = view.findViewById(R.id.price_item);
            count_tv = view.findViewById(R.id.count_tv);
            mall_tv = view.findViewById(R.id.mall_tv);
            remark_tv_content = view.findViewById(R.id.remark_tv_content);
            // The order remark is kept in a shared static field.
            remark_tv_content.addTextChangedListener(new TextWatcher(){

                @Override
                public void afterTextChanged(Editable s) {
                    // Every row's watcher writes this one field, and each keystroke overwrites it.
                    // The field therefore holds the full text of whichever remark box was edited
                    // last. onBindViewHolder never touches the remark box, so binding does not
                    // change the field.
                    StaticUtil.code = s.toString();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });
        }
    }
}
