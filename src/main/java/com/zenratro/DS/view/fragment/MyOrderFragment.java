/*
 * Shows one tab of the user's orders as a paged, pull-to-refresh list. getInstance stores a tab
 * index in the fragment arguments. initChildView maps that index to an order type string and
 * builds the adapter with it, and initChildEvent starts an automatic refresh. Refresh resets page
 * to 1 and load-more advances it, and both call getorderList. Its callback replaces or appends
 * adapter data, then stops whichever animation closeRefresh finds running. The listeners and the
 * callback share the page field, so a later page that fails is rolled back for the next attempt.
 */
package com.zenratro.DS.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.OrderListBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFrameFragment {


    RecyclerView recyView;
    SmartRefreshLayout smartView;
    Unbinder unbinder1;


    /**
     * Tab position read from the arguments. Only the values 0 to 4 change type.
     */
    private int targetIndex = 0;//标识第几页
    /**
     * Order type sent with each request and handed to the adapter. It stays "all" for an index
     * outside 0 to 4.
     */
    private String type = "all";
    Unbinder unbinder;
    TextView tvContent;
    /**
     * Page number, starting at 1. Refresh resets it, load-more increments it, and a failed later
     * page decrements it.
     */
    private int page = 1;
    private int limit = 10;
    private OrderListAdapter mAdapter;
    private List<OrderListBean.ParamBean.DataBean> dataList = new ArrayList<>();


    /**
     * The index goes into the arguments Bundle rather than a field, so it survives the system
     * recreating the fragment.
     */
    public static MyOrderFragment getInstance(int index) {
        MyOrderFragment sf = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected void initChildView(View view) {


        // Index 1 gives "0", 2 gives "1", 3 gives "2", and 4 gives "4", not "3".
        targetIndex = getArguments().getInt("index");
        if (targetIndex == 0) {
            type = "all";
        } else if (targetIndex == 1) {
            type = "0";
        } else if (targetIndex == 2) {
            type = "1";
        } else if (targetIndex == 3) {
            type = "2";
        } else if (targetIndex == 4) {
            type = "4";
        }

        mAdapter = new OrderListAdapter(getActivity(), dataList, type);
        recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyView.setAdapter(mAdapter);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myorder;
    }

    @Override
    public void bindDataToView(Object obj) {

    }

    @Override
    protected void initChildEvent() {
        // autoRefresh is posted, so it runs after the listeners below are attached. That is why it
        // reaches onRefresh and loads page 1.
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
                getorderList();
            }
        });

        smartView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getorderList();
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

    private void getorderList() {

        Api.getShopServiceIml().getOrderList(type, page, limit, new ProgressSubscriber<OrderListBean>(false, getActivity(), new SubscriberOnNextListener<OrderListBean>() {
            @Override
            public void onNext(OrderListBean bean) {
                closeRefresh();
                if (bean.getCode() == 1) {
                    // Page 1 replaces the list. An empty first page hides the list and shows
                    // tvContent instead.
                    if (page == 1) {
                        if (bean.getParam().getData().size() > 0) {
                            tvContent.setVisibility(View.GONE);
                            recyView.setVisibility(View.VISIBLE);
                            mAdapter.setData(bean.getParam().getData());
                        } else {
                            tvContent.setVisibility(View.VISIBLE);
                            recyView.setVisibility(View.GONE);
                        }

                    } else {
                        // An empty later page leaves the screen unchanged.
                        if (bean.getParam().getData().size() > 0) {
                            mAdapter.addData(bean.getParam().getData());
                        }
                    }
                } else {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) page--;
                    ToastUtils.s(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeRefresh();
                // Same rollback as a non-success code. For example, page 3 failing leaves page at
                // 2.
                if (page > 1) page--;
                ToastUtils.s("数据获取异常,请返回重试");
            }
        }));
    }

    /**
     * Only the running animation is finished. Nothing happens when smartView is null or neither
     * animation is active.
     */
    private void closeRefresh() {
        if (smartView != null) {
            if (smartView.isRefreshing()) {
                smartView.finishRefresh();
            } else if (smartView.isLoading()) {
                smartView.finishLoadmore();
            }
        }
    }

}
