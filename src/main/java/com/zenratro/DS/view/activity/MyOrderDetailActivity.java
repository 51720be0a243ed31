/*
 * Displays one order's details from a ParamBean read out of Hawk storage: status, receiver name,
 * phone and address, a name-initial badge, the goods list and four labelled timestamps.
 * initChildView fills everything from that single stored object and does nothing if it is absent,
 * so the views then keep their layout text and the list gets no adapter. The fields it writes to
 * must already hold views before it runs. initChildEvent makes the back image close the screen,
 * and with no presenter bindDataToView is given nothing to show.
 */
package com.zenratro.DS.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.MyOrderDetail;
import com.zenratro.DS.modle.utils.CreateTimeUtil;
import com.zenratro.DS.view.adapter.MyOrderGoodsListAdapter;
import com.orhanobut.hawk.Hawk;

public class MyOrderDetailActivity extends BaseFrameActivity {


    // Views are bound by MyOrderDetailActivity_ViewBinding
    RecyclerView recycle_list;
    TextView dute_time;
    TextView top_tv;
    TextView tvIcon;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    TextView order_num;
    TextView create_time;
    TextView pay_time;
    TextView send_time;
    ImageView imgBack;
    TextView tvDefault;

    MyOrderGoodsListAdapter adapter;
    MyOrderDetail.ParamBean mData;
    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
         // The key must match the one the order was saved under elsewhere; Hawk returns null for
         // an unknown key, which the check below handles.
         mData=Hawk.get("orderDteail");
         if (mData!=null){
             adapter = new MyOrderGoodsListAdapter(this,mData.getOrder_goods());
             recycle_list.setLayoutManager(new LinearLayoutManager(this));
             recycle_list.setAdapter(adapter);
             top_tv.setText(mData.getStatus_name());
             tvName.setText(mData.getReceiver_name());
             tvAddress.setText(mData.getReceiver_address());
             tvPhone.setText(mData.getReceiver_mobile());
             // The badge shows the first character of the name, e.g. 张三 gives 张; isEmpty covers
             // both null and an empty name, where substring(0, 1) would throw.
             if (!TextUtils.isEmpty(mData.getReceiver_name())){
                 tvIcon.setText(mData.getReceiver_name().substring(0, 1));
             }
             order_num.setText("订单编号："+mData.getOut_trade_no());
             // All four times go through CreateTimeUtil.time with the same second argument, so
             // they share one format; only the label prefix differs.
             create_time.setText("创建时间："+ CreateTimeUtil.time(mData.getCreate_time(),7));
             pay_time.setText("付款时间："+ CreateTimeUtil.time(mData.getPay_time(),7));
             send_time.setText("发货时间："+ CreateTimeUtil.time(mData.getShipping_time(),7));
             dute_time.setText("成交时间："+ CreateTimeUtil.time(mData.getConsign_time(),7));
         }
    }

    @Override
    protected void initChildEvent() {
        super.initChildEvent();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
