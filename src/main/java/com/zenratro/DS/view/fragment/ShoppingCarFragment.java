/*
 * Shows the shopping cart as a paged list and starts checkout. It keeps the bottom bar's total,
 * selected count and select-all icon in step with item selections. autoRefresh runs on start and
 * whenever the fragment is shown again; it resets page to 1, load-more advances it, and
 * getShoppCart fills the adapter. The adapter, the totals and checkout all read dataList.
 * Selection changes arrive as events, and two handlers recompute the bar from dataList.
 * paySelectGoods copies the selected items into a ShopCarBean, stores it with Hawk, clears the
 * selection and opens CreateOrderActivity.
 */
package com.zenratro.DS.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.CartDataBean;
import com.zenratro.DS.modle.bean.MessageEvent;
import com.zenratro.DS.modle.bean.ShopCarBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.utils.DecimaStringFormat;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.activity.shop.CreateOrderActivity;
import com.zenratro.DS.view.adapter.ShoppCartAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ShoppingCarFragment extends BaseFrameFragment {

    ImageView imgBack;
    TextView title;
    RelativeLayout rlTitleTop;
    RecyclerView recyView;
    SmartRefreshLayout smartView;
    TextView tvOther;
    ImageView imgSelectAll;
    TextView tvPayMoney;
    LinearLayout llPay;
    TextView tvBuy;
    RelativeLayout rlTop;
    LinearLayout llSelectAll;
    LinearLayout llBottom;


    /**
     * Page number, starting at 1, sent to getShoppCart. Refresh resets it and load-more increments
     * it.
     */
    private int page = 1;
    private int limit = 10;
    private ShoppCartAdapter mAdapter;
    private List<CartDataBean.ParamBean.DataBean> dataList = new ArrayList<>();
    private List<CartDataBean.ParamBean.DataBean> payList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    public void bindDataToView(Object obj) {

    }

    @Override
    protected void initChildEvent() {


        // Posted, so it runs once the listeners below are set and its onRefresh loads page 1.
        smartView.post(new Runnable() {
            @Override
            public void run() {
                smartView.autoRefresh();
            }
        });


        smartView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getShoppCart();
            }
        });

        smartView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getShoppCart();
            }
        });

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindMoreDataToView(Object object) {

    }


    private void getShoppCart() {
        // A plain rx Subscriber is used here, so every callback path must stop the refresh
        // animation itself through closeRefresh.
        Api.getShopServiceIml().getShoppCart(page, limit, new Subscriber<CartDataBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                closeRefresh();
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--;
                ToastUtils.s("数据请求失败,请重试");

            }

            @Override
            public void onNext(CartDataBean bean) {
                closeRefresh();
                // A non-success code shows the server message and leaves the list unchanged.
                if (bean.getCode() == 1) {
                    // Null or empty data on any page only shows a toast. The list already shown is
                    // kept.
                    if (bean.getParam().getData() != null && bean.getParam().getData().size() > 0) {
                        if (page == 1) {
                            // After this, dataList refers to the response list, and later pages
                            // are appended to it by the adapter, which holds the same list. Totals
                            // and checkout read dataList, so it must hold the items shown.
                            dataList.clear();
                            dataList = bean.getParam().getData();
                            mAdapter.setData(bean.getParam().getData());
                        } else {
                            if (bean.getParam().getData().size() > 0) {
                                mAdapter.addData(bean.getParam().getData());
                            }
                        }
                    } else {
                        ToastUtils.s("暂无商品");
                    }
                } else {
                    ToastUtils.s(bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void initChildView(View view) {
        title.setText("购物车");
        imgBack.setVisibility(View.GONE);

        recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty dataList. The first page response replaces both.
        mAdapter = new ShoppCartAdapter(getActivity(), dataList);
        recyView.setAdapter(mAdapter);
    }


    private void closeRefresh() {
        if (smartView.isRefreshing()) {
            smartView.finishRefresh();
        } else if (smartView.isLoading()) {
            smartView.finishLoadmore();
        }
    }


    @Override
    public boolean isReceiveEvent() {
        return true;
    }

    /**
     * The event's own item is not read. Every selected item in dataList is summed as count times
     * price. For example, one selected item with count 2 at price 3.5 and one unselected item at
     * 10 give a total of 7.0, a count of 1 and isSelectAll false. With an empty dataList the loop
     * never runs, so total and count are 0 and the icon is shown selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartDataBean.ParamBean.DataBean item) {
        int selectedCount = 0;
        boolean isSelect = false;
        Boolean isSelectAll = true;
        double payMoney = 0.00;
        for (CartDataBean.ParamBean.DataBean bean : dataList) {
            isSelect = bean.isSelect();
            if (isSelect) {
                payMoney = payMoney + bean.getCount() * bean.getPrice();
                selectedCount++;
            } else {
                isSelectAll = false;
            }
        }
        tvPayMoney.setText("￥" + DecimaStringFormat.DecimaTFormat(payMoney + ""));
        tvBuy.setText("去结算(" + selectedCount + ")");
        // The icon is changed only when its state differs from the computed one.
        Boolean b = imgSelectAll.isSelected();
        if (b != isSelectAll) {
            imgSelectAll.setSelected(isSelectAll);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // CALCUL_GOODS_PRICE updates total and count only. The select-all icon is not touched.
        if (messageEvent.getStateCode() == AppConfig.CALCUL_GOODS_PRICE) {
            int selectedCount = 0;
            boolean isSelect = false;
            double payMoney = 0.00;
            for (CartDataBean.ParamBean.DataBean bean : dataList) {
                isSelect = bean.isSelect();
                if (isSelect) {
                    payMoney = payMoney + bean.getCount() * bean.getPrice();
                    selectedCount++;
                }
            }
            tvPayMoney.setText("￥" + DecimaStringFormat.DecimaTFormat(payMoney + ""));
            tvBuy.setText("去结算(" + selectedCount + ")");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, it reloads from page 1 through the refresh
        // listener.
        if (!hidden) {
            smartView.post(new Runnable() {
                @Override
                public void run() {
                    smartView.autoRefresh();
                }
            });
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon's current state is passed in, and setAllGoodsSelect inverts it, so each tap
            // toggles. A selected icon passes true, and the icon and all items become deselected.
            case R.id.ll_select_all:
                setAllGoodsSelect(imgSelectAll.isSelected());
                break;
            case R.id.tv_buy:
                paySelectGoods();
                break;
        }
    }

    private ShopCarBean shopCarBean = null;

    /**
     * Only selected items are copied. Count and price become strings, the remark is empty and the
     * send price is a fixed label.
     */
    private void paySelectGoods() {
        shopCarBean = new ShopCarBean();
        List<ShopCarBean.ParamBean.DataBean> list;
        int length = dataList.size();
        if (dataList != null && dataList.size() >= 1) {
            list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                if (dataList.get(i).isSelect()) {
                    CartDataBean.ParamBean.DataBean dataBean = dataList.get(i);
                    {
                        // A new ParamBean is set for each selected item. The bean's param ends up
                        // as the last one made, which then receives the full list.
                        ShopCarBean.ParamBean paramBean = new ShopCarBean.ParamBean();
                        shopCarBean.setParam(paramBean);
                        ShopCarBean.ParamBean.DataBean bean = new ShopCarBean.ParamBean.DataBean();
                        bean.setCount(dataBean.getCount() + "");
                        bean.setPic_cover(dataBean.getPic_cover());
                        bean.setSku_id(dataBean.getSku_id());
                        bean.setSku_name(dataBean.getSku_name());
                        bean.setPrice(dataBean.getPrice() + "");
                        bean.setOrderRemark("");
                        bean.setSendPrice("包邮");
                        list.add(bean);
                    }
                }
            }
            // With nothing selected, a toast is shown and checkout stops before anything is stored
            // or reset.
            if (list.size() < 1) {
                ToastUtils.s("请选择商品!");
                return;
            }
            shopCarBean.getParam().setData(list);

            if (shopCarBean != null) {
                Intent intent1 = new Intent(getActivity(), CreateOrderActivity.class);
                // The amount is read from the displayed total before the reset below. For example,
                // "￥7.00".split("￥") gives ["", "7.00"], so arr[1] is "7.00".
                String money = tvPayMoney.getText().toString().trim();
                String[] arr = money.split("￥");
                intent1.putExtra("money", arr[1]);
                // The items are handed over through Hawk under "shopBean" rather than in the
                // intent. Only the amount travels as an extra.
                Hawk.put("shopBean", shopCarBean);
                tvPayMoney.setText("￥0.0");
                tvBuy.setText("结算(0)");
                // Passing true clears the icon and every item's selection before the next screen
                // opens.
                setAllGoodsSelect(true);

                startActivity(intent1);
            } else {
                ToastUtils.s("请选择商品!");
            }
        }

    }

    /**
     * isAllselect is the current select-all state. Both the icon and the adapter's items are set
     * to its opposite.
     */
    private void setAllGoodsSelect(boolean isAllselect) {
        imgSelectAll.setSelected(!isAllselect);
        if (mAdapter != null) {
            mAdapter.setAllSelect(!isAllselect);
        }
    }

}
