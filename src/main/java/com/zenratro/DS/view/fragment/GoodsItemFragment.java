/*
 * Shows the goods of one sub-category in a pull-to-refresh list with load-more turned off. The
 * sub-category id arrives in the fragment arguments under "category_id_2", which getInstance sets.
 * initChildView reads that id before the first fetch, and every pull-down fetches the full list
 * again and replaces the adapter data.
 */
package com.zenratro.DS.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.GoodsDataBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.view.adapter.GoodsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 商城页面
 */
public class GoodsItemFragment extends BaseFrameFragment  {


    RecyclerView recyView;
    RelativeLayout dataNull;
    SmartRefreshLayout smartLayout;
    Unbinder unbinder;
    private GoodsAdapter mAdapter;
    /**
     * The default of 3 is overwritten in initChildView by the argument value.
     */
    private int category_id_2 = 3;
    private List<GoodsDataBean.ParamBean.DataBean> dataList = new ArrayList<>();
    private GoodsDataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_itemgoods;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
    public static GoodsItemFragment getInstance(int categoryId2) {
        GoodsItemFragment itemFragment = new GoodsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id_2", categoryId2);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    protected void initChildEvent() {
        smartLayout.setEnableLoadmore(false);
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGoodsList();
            }
        });
    }

    @Override
    protected void initChildView(View view) {
        recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new GoodsAdapter(getActivity(), dataList);
        recyView.setAdapter(mAdapter);
        // The fragment must be created through getInstance; without arguments, getArguments() here
        // returns null.
        category_id_2 = getArguments().getInt("category_id_2");
        getGoodsList();
    }

    private void getGoodsList() {
        Api.getShopServiceIml().getGoodList(category_id_2, new ProgressSubscriber<>(true, getActivity(), new SubscriberOnNextListener<GoodsDataBean>() {
            @Override
            public void onNext(GoodsDataBean bean) {
                closeRefresh();
                // On a non-success answer the current list stays as it is and no message is shown.
                if (bean.getCode() == 1 && bean.getParam() != null) {
                    mAdapter.setData(bean.getParam().getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeRefresh();
            }
        }));
    }

    private void closeRefresh(){
        // After unbind smartLayout is null, so a response that arrives later skips finishing the
        // spinner.
        if (smartLayout != null) {
            if(smartLayout.isRefreshing()){
                smartLayout.finishRefresh();
            }else if(smartLayout.isLoading()){
                smartLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void bindDataToView(Object o) {

    }

    @Override
    public void bindMoreDataToView(Object o) {

    }




}
