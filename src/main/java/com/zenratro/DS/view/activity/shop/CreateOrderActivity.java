/*
 * Checkout screen that turns the cart stored in Hawk under shopBean into a WeChat payment.
 * initChildView shows the total and the delivery address, lists the items and wires the pay
 * button. When isCarEnter is set, paying first creates an order from the item SKUs and the chosen
 * address and stores the result in mData. getPay then fetches signed parameters by trade number,
 * and onWechatPay hands them to the WeChat SDK. Payment outcomes and address choices arrive as
 * EventBus events on the main thread while the activity is registered.
 */
package com.zenratro.DS.view.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.CreateOrderBean;
import com.zenratro.DS.modle.bean.PlayBean;
import com.zenratro.DS.modle.bean.ShopCarBean;
import com.zenratro.DS.modle.bean.WXPayResultEvent;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.DecimaStringFormat;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.adapter.CreateOrderAdapter;
import com.zenratro.DS.widget.ShopAddressPopup;
import com.zenratro.DS.widget.StaticUtil;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class CreateOrderActivity extends BaseFrameActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycle_list)
    RecyclerView recycle_list;
    /**
     * True while an order still has to be created before paying. It is cleared after a successful
     * creation, so a second tap only repeats the payment step.
     */
    boolean isCarEnter = true;
    @BindView(R.id.price_total)
    TextView price_total;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvIcon)
    TextView tvIcon;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    CreateOrderAdapter adapter;
    /**
     * Cart data shared by every step: the items, the address and, once created, the order whose
     * trade number getPay uses.
     */
    ShopCarBean mData;
    /**
     * Address picker, created on the first tap of the address row and reused after that.
     */
    ShopAddressPopup shopAddressPopup;
    private IWXAPI mWxapi;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    private boolean isCanPay = true;
    /**
     * Numeric amount kept alongside the displayed total.
     */
    private double mPrice = 0.0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        // Registered once per screen so onWechatPay can send requests through it.
        mWxapi = WXAPIFactory.createWXAPI(this, null);
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
        title.setText("订单支付");
        // The code below assumes the stored cart and its param are present.
        mData = Hawk.get("shopBean");
        // Without a money extra, the amount comes from the created order data. Amounts under 20
        // display with 2 added: 15 shows 17 while mPrice keeps 15, and 25 shows 25.
        if (getIntent().getStringExtra("money") == null) {
            try {
                if (Double.parseDouble(mData.getParam().getCreateOrderData().getMoney()) < 20.0) {
                    mPrice = Double.parseDouble(mData.getParam().getCreateOrderData().getMoney());
                    price_total.setText("实付￥" + DecimaStringFormat.DecimaTFormat((Double.parseDouble(mData.getParam().getCreateOrderData().getMoney()) + 2) + ""));
                } else {
                    mPrice = Double.parseDouble(mData.getParam().getCreateOrderData().getMoney());
                    price_total.setText("实付￥" + DecimaStringFormat.DecimaTFormat(mData.getParam().getCreateOrderData().getMoney()));
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.s("价格出错");
                price_total.setText("实付￥" + mData.getParam().getCreateOrderData().getMoney());
            }
        } else {
            // With a money extra, the displayed total is that amount, and below 20 mPrice gets 2
            // added: 15 shows 15 and stores 17.
            try {
                String money = getIntent().getStringExtra("money");
                if (Double.parseDouble(money) < 20.0) {
                    price_total.setText("实付￥" + DecimaStringFormat.DecimaTFormat(Double.parseDouble(money) + ""));
                    mPrice = Double.parseDouble(money) + 2;
                } else {
                    price_total.setText("实付" + DecimaStringFormat.DecimaTFormat(getIntent().getStringExtra("money")));
                    mPrice = Double.parseDouble(money);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.s("价格出错");
                price_total.setText("实付" + getIntent().getStringExtra("money"));
            }
        }
        // A preset address fills the card and hides the hint. tvIcon shows the first character of
        // the consigner name, which must be non-empty.
        if (mData.getParam().getAddressData() != null) {
            tvHint.setVisibility(View.GONE);
            tvName.setText(mData.getParam().getAddressData().getConsigner());
            tvPhone.setText(mData.getParam().getAddressData().getMobile());
            tvAddress.setText(mData.getParam().getAddressData().getAddress());
            String str = mData.getParam().getAddressData().getConsigner().substring(0, 1);
            tvIcon.setText(str);
        } else {
            tvHint.setVisibility(View.VISIBLE);
        }
        // The address row is tappable only when no address came with the cart.
        if (mData.getParam().getAddressData() == null) {
            // An order passed in from the order list is paid as it is, not created again.
            isCarEnter = mData.getParam().getCreateOrderData() == null;
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopAddressPopup == null) {
                        shopAddressPopup = new ShopAddressPopup(CreateOrderActivity.this);
                        shopAddressPopup.showPopupWindow();
                    } else {
                        shopAddressPopup.showPopupWindow();
                    }
                }
            });
        }
        recycle_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter lists the cart items held in param data.
        adapter = new CreateOrderAdapter(CreateOrderActivity.this, mData.getParam().getData());
        adapter.notifyDataSetChanged();
        recycle_list.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pickup code in StaticUtil.code must be non-empty before anything is sent.
                if (TextUtils.isEmpty(StaticUtil.code)) {
                    ToastUtils.s("请填写取货码");
                } else {
                    if (isCarEnter) {
                        // Creating an order needs an address, either preset or set by
                        // onAddressEvent.
                        if (mData.getParam().getAddressData() != null) {
                            // Builds sku:count pairs: items (12, 2) and (7, 1) give 12:2,7:1 once
                            // the trailing comma is cut. The cut needs at least one item.
                            String skus = "";
                            for (ShopCarBean.ParamBean.DataBean bean : mData.getParam().getData()) {
                                skus = skus + bean.getSku_id() + ":" + bean.getCount() + ",";
                            }

                            getIntent().getStringExtra("money");
                            Api.getShopServiceIml().getCreateOrder(new ProgressSubscriber<CreateOrderBean>(true,
                                    CreateOrderActivity.this,
                                    new SubscriberOnNextListener<CreateOrderBean>() {
                                        @Override
                                        public void onNext(CreateOrderBean bean) {
                                            // On success the new order replaces the created order
                                            // data, so getPay reads its trade number. isCarEnter
                                            // is cleared first, so a retry skips creation.
                                            if (bean.getCode() == 1) {
                                                mData.getParam().setCreateOrderData(bean.getParam());
                                                isCarEnter = false;
                                                getPay();
                                            } else {
                                                ToastUtils.s(bean.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable ex) {
                                            super.onError(ex);
                                            ToastUtils.s("请稍后重试");
                                        }
                                    }), skus.substring(0, skus.length() - 1),
                                    mData.getParam().getAddressData().getId() + "", "getOrder");
                        } else {
                            ToastUtils.s("请选择地址");
                        }
                    } else {
                        getPay();
                    }
                }

            }
        });
    }

    /**
     * Requests signed payment parameters for the current order's out_trade_no. Code 1 forwards
     * them to WeChat; other codes toast the server message.
     */
    private void getPay() {
        Api.getShopServiceIml().getPay(mData.getParam().getCreateOrderData().getOut_trade_no(),
                new ProgressSubscriber<PlayBean>(true, this, new SubscriberOnNextListener<PlayBean>() {
                    @Override
                    public void onNext(PlayBean bean) {
                        if (bean.getCode() == 1) {
                            onWechatPay(bean.getParam());
                        } else {
                            ToastUtils.s(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }
                }));

    }

    /**
     * Copies the server's signed fields into a PayReq; Sign=WXPay is the fixed package value for a
     * WeChat app payment. The outcome is handled in onWXPayResultEvent.
     */
    private void onWechatPay(PlayBean.ParamBean data) {
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.nonceStr = data.getNoncestr();
        req.packageValue = "Sign=WXPay";
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.timeStamp = data.getTimeStamp() + "";
        req.sign = data.getSign();
        mWxapi.sendReq(req);
    }

    /**
     * Error code 0 means the order is paid and closes the screen; any other code keeps it open for
     * another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent event) {
        Log.e("test", "onWXPayResultEvent: " + event.getErrorCode());
        if (event.getErrorCode() == 0) {
            ToastUtils.s("成功！");
            finish();
        } else {
            ToastUtils.s("支付失败！");
        }
    }

    /**
     * Stores the picked address in mData, so the pay button's address check passes, and shows it
     * on the card; the consigner name must be non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(ShopAddressEvent event) {
        tvHint.setVisibility(View.GONE);
        tvName.setText(event.getAddressData().getConsigner());
        tvPhone.setText(event.getAddressData().getMobile());
        tvAddress.setText(event.getAddressData().getAddress());
        String str = event.getAddressData().getConsigner().substring(0, 1);
        tvIcon.setText(str);
        mData.getParam().setAddressData(event.getAddressData());
    }

    /**
     * Registering in onCreate and unregistering in onDestroy keeps both subscribers active for the
     * screen's lifetime only.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindDataToView(Object object) {

    }

    @Override
    public void bindMoreDataToView(Object object) {

    }
}
