/*
 * Shows the user's collected items in a paged list inside a pull-to-refresh layout. The layout
 * starts a refresh on its own once it is attached. The refresh listener resets page to 1 and the
 * load-more listener increments it, and both then call getCollectList, which requests that page
 * from the shop service. The response callback replaces the adapter's data for page 1 or appends
 * to it for later pages, and closeRefresh ends whichever gesture is running. The page field is
 * shared by the listeners and the callback, so its value when the response arrives decides between
 * replace and append.
 */
package com.zenratro.DS.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.CollectBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.adapter.CollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class CollectListActivity extends BaseFrameActivity {

    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout smartView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * Next page to request, counted from 1: refresh sets it to 1, load-more increments it before
     * the request, and a failed later page rolls it back by one.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;
    private CollectAdapter mAdapter;
    /**
     * Initial list handed to the adapter at construction; later changes go through the adapter's
     * setData and addData.
     */
    private List<CollectBean.DataBean> dataList = new ArrayList<>();

    @OnClick({R.id.img_back})
    public void onClick() {
        finish();
    }

    @Override
    public void bindDataToView(Object object) {

    }

    @Override
    public void bindMoreDataToView(Object object) {

    }

    @Override
    protected BasePresenter getPresenter() {

        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initChildView(Bundle saveInstanceState) {
        super.initChildView(saveInstanceState);
        title.setText("我的收藏");
        recyView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectAdapter(this, dataList);
        recyView.setAdapter(mAdapter);
    }

    @Override
    protected void initChildEvent() {
        super.initChildEvent();
        // Posting defers autoRefresh until the current main-thread work finishes, so both
        // listeners below are already registered when the automatic refresh fires its first
        // request.
        smartView.post(new Runnable() {
            @Override
            public void run() {
                smartView.autoRefresh();
            }
        });
        smartView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCollectList();
            }
        });
        smartView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                ++page;
                getCollectList();
            }
        });

    }

    public void getCollectList() {
        Api.getShopServiceIml().getCollectList(page, limit, new Subscriber<CollectBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                closeRefresh();
                // A failed later page is asked for again by the next load-more.
                if (page > 1) page--;
            }

            @Override
            public void onNext(CollectBean collectBean) {
                closeRefresh();
                // A null or empty result on page 1 clears the adapter, and on any page it shows
                // the empty toast. For example, with 20 items and a limit of 10, load-more for
                // page 3 leaves the 20 shown items in place and only toasts.
                if (collectBean.getData() != null && collectBean.getData().size() > 0) {
                    if (page == 1) {
                        mAdapter.setData(collectBean.getData());
                    } else {
                        mAdapter.addData(collectBean.getData());
                    }
                } else {
                    if (page == 1) {
                        mAdapter.setData(new ArrayList<CollectBean.DataBean>());
                    }
                    ToastUtils.s("暂无收藏内容");
                }

            }
        });
    }

    /**
     * Ends only the gesture that is actually active, checking refresh first; if neither is running
     * nothing is called.
     */
    private void closeRefresh() {
        if (smartView.isRefreshing()) {
            smartView.finishRefresh();
        } else if (smartView.isLoading()) {
            smartView.finishLoadmore();
        }
    }
}
