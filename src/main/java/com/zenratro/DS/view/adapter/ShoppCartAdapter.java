/*
 * Backs the shopping cart list: each row shows one cart entry with its image, name, SKU, price and
 * count, and lets the user toggle selection, change the count or delete the entry. Edits are
 * written straight into the DataBean objects held in dataList, so whoever holds the same list sees
 * new counts and selection at once. Changes go out over the default EventBus: the toggled item
 * itself on selection, and a MessageEvent carrying CALCUL_GOODS_PRICE when a selected row's count
 * changes, a selected row is deleted, or select-all rebinds. Deletion calls the shop service and
 * removes the row locally only when the server answers with code 1.
 */
package com.zenratro.DS.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.bean.BaseBean;
import com.zenratro.DS.modle.bean.CartDataBean;
import com.zenratro.DS.modle.bean.MessageEvent;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.modle.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppCartAdapter extends RecyclerView.Adapter<ShoppCartAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference. The adapter then
     * reads and mutates the caller's own list object.
     */
    private List<CartDataBean.ParamBean.DataBean> dataList = new ArrayList<>();

    private boolean isClickAll = false;

    public ShoppCartAdapter(Context context, List<CartDataBean.ParamBean.DataBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    /**
     * 覆盖数据
     *
     * @param dataList
     */
    public void setData(List<CartDataBean.ParamBean.DataBean> dataList) {
        // Swaps in the new list reference and redraws every row. The caller's list object becomes
        // the backing store from here on.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param dataList
     */
    public void addData(List<CartDataBean.ParamBean.DataBean> dataList) {
        // Appends into the list object currently held. When that list came from the constructor or
        // setData, the caller's list grows too.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public ShoppCartAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopp_cart, parent, false);
        return new ShoppCartAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShoppCartAdapter.MyViewHolder holder, final int position) {
        final CartDataBean.ParamBean.DataBean item = dataList.get(position);
        // The small cover path is always prefixed with NET_HOST, with no check for a full URL:
        // "/a.jpg" becomes NET_HOST + "/a.jpg".
        ImageLoader.loadImage(mContext, AppConfig.NET_HOST + item.getPic_cover_small(), holder.img_goods);
        holder.tv_goods_name.setText(item.getGoods_name());
        holder.tvSkuName.setText(item.getSku_name());
        holder.tv_goods_price.setText("￥" + item.getPrice());
        // Concatenating with "" turns the int count into text for the view.
        holder.edit_goods_num.setText(item.getCount() + "");

        // The minus button is enabled only for counts above 1, so a count of 1 cannot reach 0 from
        // this row. Both branches run on every bind, which resets the state of a recycled holder.
        if(item.getCount()>1){
            holder.imbReduce.setEnabled(true);
        }else{
            holder.imbReduce.setEnabled(false);
        }


        holder.img_select.setSelected(item.isSelect());
        holder.img_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of what the view shows, which equals
                // item.isSelect() because the view was set from it at bind. Posting the item lets
                // subscribers see which entry changed and its new flag.
                item.setSelect(!holder.img_select.isSelected());
                holder.img_select.setSelected(item.isSelect());
                EventBus.getDefault().post(item);
            }
        });

        holder.imbReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int goods_count = item.getCount();
                // At a count of 1 nothing changes and the button is only disabled. A selected row
                // still posts the CALCUL_GOODS_PRICE refresh.
                if (goods_count > 1) {
                    item.setCount(goods_count - 1);
                    holder.edit_goods_num.setText(item.getCount() + "");
                } else {
                    holder.imbReduce.setEnabled(false);
                }
                if (item.isSelect()) {
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.CALCUL_GOODS_PRICE)); //更新底部数据
                }
            }
        });

        holder.imbAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int goods_count = item.getCount();
                // No upper limit is checked. For example, 1 becomes 2, and the minus button is
                // re-enabled because the count is now above 1.
                item.setCount(goods_count + 1);
                if (item.getCount() > 1) {
                    holder.imbReduce.setEnabled(true);
                }
                holder.edit_goods_num.setText(item.getCount() + "");
                if (item.isSelect()) {
                    EventBus.getDefault().post(new MessageEvent<>(AppConfig.CALCUL_GOODS_PRICE)); //更新底部数据
                }
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除 购物车
                Api.getShopServiceIml().deleteCart(dataList.get(position).getCart_id() + "", new ProgressSubscriber<BaseBean>(true, mContext, new SubscriberOnNextListener<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only code 1 removes the entry locally; any other code leaves the list
                        // untouched. The server message is toasted in both cases.
                        if (baseBean.getCode() == 1) {
                            // Removal is by object rather than by index, and the full refresh
                            // rebinds every row. The price refresh is posted only if the deleted
                            // entry was selected.
                            dataList.remove(item);
                            notifyDataSetChanged();
                            if (item.isSelect()) {
                                EventBus.getDefault().post(new MessageEvent<>(AppConfig.CALCUL_GOODS_PRICE)); //更新底部数据
                            }
                        }
                        ToastUtils.s(baseBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.s("数据请求失败,请检查网络");
                    }
                }));
            }
        });


        // isClickAll is set by setAllSelect. The first row bound afterwards posts a single CALCUL_GOODS_PRICE
        // refresh and clears the flag, so a select-all gives one event, not one per row.
        if (isClickAll) {
            EventBus.getDefault().post(new MessageEvent<>(AppConfig.CALCUL_GOODS_PRICE)); //更新底部数据
            isClickAll = false;
        }


    }

    /**
     * 全选
     *
     * @param isSelect
     */
    public void setAllSelect(boolean isSelect) {
        // An empty cart returns early, so isClickAll stays false and no price refresh event is
        // posted.
        if (dataList.size() < 1) {
            return;
        }
        // Sets the flag on every entry, including rows not on screen, so scrolled-away entries are
        // selected too.
        for (int i = 0, size = dataList.size(); i < size; i++) {
            dataList.get(i).setSelect(isSelect);
        }
        isClickAll = true;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's child views, looked up once per inflated row, so binding reuses them
     * instead of searching the layout again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_goods;
        private TextView tv_goods_name;
        private TextView tvSkuName;
        private TextView tv_goods_price;
        private TextView edit_goods_num;
        private ImageButton imbReduce;
        private ImageButton imbAdd;
        private ImageView img_select;
        private TextView tv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_goods = itemView.findViewById(R.id.img_goods);
            tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
            tvSkuName = itemView.findViewById(R.id.tvSkuName);
            tv_goods_price = itemView.findViewById(R.id.tv_goods_price);
            edit_goods_num = itemView.findViewById(R.id.edit_goods_num);
            imbReduce = itemView.findViewById(R.id.imbReduce);
            imbAdd = itemView.findViewById(R.id.imbAdd);
            img_select = itemView.findViewById(R.id.img_select);
            tv_delete = itemView.findViewById(R.id.tv_delete);

        }

    }
}
