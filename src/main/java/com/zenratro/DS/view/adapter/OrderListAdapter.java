/*
 * Lists a user's orders. Each row shows the first goods line of the order with its status,
 * creation time and two action buttons whose labels and visibility depend on order_status. The
 * buttons and the row lead to one of three paths. The first closes the order or requests a refund
 * through the shop API and drops the row on success. The second fetches the order detail and opens
 * MyOrderDetailActivity. The third rebuilds a cart object from the order's items and opens
 * CreateOrderActivity. Data for the next screen goes through Hawk storage and is written before
 * that activity starts.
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
import com.zenratro.DS.modle.bean.BaseBean;
import com.zenratro.DS.modle.bean.CreateOrderBean;
import com.zenratro.DS.modle.bean.MyOrderDetail;
import com.zenratro.DS.modle.bean.OrderListBean;
import com.zenratro.DS.modle.bean.ShopCarBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.DateUtil;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.activity.MyOrderDetailActivity;
import com.zenratro.DS.view.activity.shop.CreateOrderActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderListBean.ParamBean.DataBean> dataList = new ArrayList<>();

    public OrderListAdapter(Context context, List<OrderListBean.ParamBean.DataBean> list, String type) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Holds the list by reference, and the click handlers below read the list as it stands at
     * click time.
     */
    public void setData(List<OrderListBean.ParamBean.DataBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list and then redraws every row.
     */
    public void addData(List<OrderListBean.ParamBean.DataBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        OrderListBean.ParamBean.DataBean item = dataList.get(position);
        // Only the first goods line is shown, so each order is expected to carry at least one
        // item. The paid amount shown is that item's goods_money, not the order's pay_money.
        OrderListBean.ParamBean.DataBean.OrderItemListBean orderItemListBean = item.getOrder_item_list().get(0);
        // The cover path is relative to the server and is prefixed with AppConfig.NET_HOST.
        ImageLoader.loadImage(mContext, AppConfig.NET_HOST+orderItemListBean.getPicture().getPic_cover(), holder.img_goods);
        holder.tv_goods_name.setText(orderItemListBean.getGoods_name());
        holder.tv_goods_price.setText("￥" + orderItemListBean.getPrice());
        holder.tv_goods_num.setText("x" + orderItemListBean.getNum());
        holder.tvPayTip.setText("实付:￥" + orderItemListBean.getGoods_money());
        holder.tvSkuName.setText(orderItemListBean.getSku_name());
        holder.tv_goods_status.setText(item.getStatus_name());
        holder.tvTime.setText(DateUtil.getDateToString(item.getCreate_time()));

        // Captured here for the left button's handler, so a click on that button acts on the
        // status the row had when it was bound.
        final String status = item.getOrder_status();
        // Every branch sets the visibility of both buttons, because a recycled holder keeps
        // whatever the previous row left on it. Status 0 shows cancel and pay, 1 shows details and
        // logistics, 2 shows only the right button, 4 shows only the left details button, and any
        // other status hides both.
        if (status.equals("0")) {
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvLeft.setText("取消订单");
            holder.tvRight.setText("去付款");
        } else if (status.equals("1")) {
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvLeft.setText("查看详情");
            holder.tvRight.setText("查看物流");
        } else if (status.equals("2")) {
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvLeft.setText("申请退款");
            holder.tvLeft.setVisibility(View.GONE);
            holder.tvRight.setText("确认付款");
        } else if (status.equals("4")) {
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setText("查看详情");
            holder.tvRight.setVisibility(View.GONE);
        } else {
            holder.tvLeft.setVisibility(View.GONE);
            holder.tvRight.setVisibility(View.GONE);
        }

        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 closes the order and statuses 1 and 4 open the detail screen. Status 2
                // files a refund for the first goods line with handle type 1, the order's
                // pay_money as the refund total and a fixed reason text. Other statuses do
                // nothing.
                int order_id = dataList.get(position).getOrder_id();
                if (status.equals("0")) {  //取消订单
                    closeOrder(position, order_id);
                } else if (status.equals("1")) {  //查看详情
                    OrderDetail(dataList.get(position).getOrder_id());
                } else if (status.equals("2")) {
                    //申请退款
                    cancelOrder("" + order_id, "" + dataList.get(position).getOrder_item_list().get(0).getOrder_goods_id(), 1, dataList.get(position).getPay_money(), "主观原因退款", position);
                } else if (status.equals("4")) { //查看详情
                    OrderDetail(dataList.get(position).getOrder_id());
                }
            }
        });

        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int order_id = dataList.get(position).getOrder_id();
                // Unlike the left button, this reads the status from the list when the click
                // happens, and only status 0 does anything.
                if (dataList.get(position).getOrder_status().equals("0")) {//订单待付款不调接口
                    // Rebuilds a ShopCarBean from the order so the confirm-order screen can show
                    // it the way it shows a cart.
                    ShopCarBean shopCarBean = new ShopCarBean();
                    int size = dataList.get(position).getOrder_item_list().size();
                    List<ShopCarBean.ParamBean.DataBean> mDataBeans = new ArrayList<>();

                    for (int i = 0; i < size; i++) {
                        OrderListBean.ParamBean.DataBean.OrderItemListBean orderItemListBean = dataList.get(position).getOrder_item_list().get(i);

                        // A fresh ParamBean carrying the order's money, id and out_trade_no is set
                        // on every pass, so the one made for the last item remains. These three
                        // values are the same on each pass.
                        ShopCarBean.ParamBean paramBean = new ShopCarBean.ParamBean();
                        CreateOrderBean.ParamBean createOrderData = new CreateOrderBean.ParamBean();
                        createOrderData.setMoney(dataList.get(position).getPay_money());
                        createOrderData.setOrder_id(order_id + "");
                        createOrderData.setOut_trade_no(dataList.get(position).getOut_trade_no());
                        paramBean.setCreateOrderData(createOrderData);
                        shopCarBean.setParam(paramBean);


                        // Each goods line becomes one cart entry. The price is turned into text,
                        // the remark is left empty and the shipping label is set to the
                        // free-shipping text.
                        ShopCarBean.ParamBean.DataBean dataBean = new ShopCarBean.ParamBean.DataBean();
                        dataBean.setCount(orderItemListBean.getNum());
                        dataBean.setPic_cover(orderItemListBean.getPicture().getPic_cover());
                        dataBean.setSku_id(orderItemListBean.getSku_id());
                        dataBean.setSku_name(orderItemListBean.getSku_name());
                        dataBean.setPrice(orderItemListBean.getPrice() + "");
                        dataBean.setOrderRemark("");
                        dataBean.setSendPrice("包邮");
                        mDataBeans.add(dataBean);
                    }
                    // getParam() is only set inside the loop, so this step needs the order to have
                    // at least one item.
                    shopCarBean.getParam().setData(mDataBeans);

                    // Hawk.put runs before startActivity, so the stored cart is in place when
                    // CreateOrderActivity starts. The amount also travels as the money extra.
                    Intent intent1 = new Intent(mContext, CreateOrderActivity.class);  //跳转确认订单
                    intent1.putExtra("money", dataList.get(position).getPay_money());
                    Hawk.put("shopBean", shopCarBean);
                    mContext.startActivity(intent1);
                }

            }
        });

        // A tap anywhere on the row opens the detail screen, whatever the status.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到订单详情
                OrderDetail(dataList.get(position).getOrder_id());
            }
        });

    }

    //取消订单
    private void cancelOrder(String order_id, String order_goods_id, int handle_type, String refund_total_money, String refund_reason, final int position) {
        // handle_type is sent as text. On code 1 the row that was at the bound position is removed
        // and the whole list is refreshed. The server message is shown whether or not the call
        // succeeded.
        final OrderListBean.ParamBean.DataBean row = dataList.get(position);
        Api.getShopServiceIml().cancelOrder(order_id, order_goods_id, handle_type + "", refund_total_money, refund_reason, new ProgressSubscriber<>(true, mContext, new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    dataList.remove(row);
                    notifyDataSetChanged();
                }
                ToastUtils.s(baseBean.getMsg());

            }

            // super.onError runs the subscriber's own error handling first, and then a fixed
            // network-error toast is shown.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.s("数据请求失败,请检查网络");
            }
        }));
    }


    /**
     * Fetches the full order by id, sent as text. Only on success does it store the result's param
     * under the Hawk key orderDteail and open MyOrderDetailActivity. On failure it shows the
     * network-error toast.
     */
    private void OrderDetail(int orderid) {
        Api.getShopServiceIml().getOrderDetail(orderid + "", new ProgressSubscriber<>(true, mContext, new SubscriberOnNextListener<MyOrderDetail>() {
            @Override
            public void onNext(MyOrderDetail myOrderDetail) {
                Intent intent = new Intent(mContext, MyOrderDetailActivity.class);
                Hawk.put("orderDteail", myOrderDetail.getParam());
                mContext.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.s("数据请求失败,请检查网络");
            }
        }));
    }

    /**
     * Asks the server to close the unpaid order. The row object is taken before the request, so on
     * code 1 that same object is removed even if the list has shifted while the request ran. The
     * server message is shown whatever the code.
     */
    private void closeOrder(final int position, int orderid) {
        final OrderListBean.ParamBean.DataBean row = dataList.get(position);
        Api.getShopServiceIml().closeOrder("" + orderid, new ProgressSubscriber<>(true, mContext, new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCode() == 1) {
                    dataList.remove(row);
                    notifyDataSetChanged();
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

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;
        private LinearLayout llBottom;
        private ImageView img_goods;
        private TextView tv_goods_name;
        private TextView tvSkuName;
        private TextView tv_goods_price;
        private TextView tv_goods_num;
        private TextView tvPayTip;
        /**
         * The two action buttons. Their text, visibility and click behaviour all come from
         * onBindViewHolder.
         */
        private TextView tvLeft;
        private TextView tvRight;
        private TextView tv_goods_status;
        private TextView tvTime;

        public MyViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            llBottom = view.findViewById(R.id.llBottom);

            img_goods = view.findViewById(R.id.img_goods);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tvSkuName = view.findViewById(R.id.tvSkuName);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tvPayTip = view.findViewById(R.id.tvPayTip);

            tvLeft = view.findViewById(R.id.tvLeft);
            tvRight = view.findViewById(R.id.tvRight);
            tv_goods_status = view.findViewById(R.id.tv_goods_status);
            tvTime = view.findViewById(R.id.tvTime);
        }
    }
}
