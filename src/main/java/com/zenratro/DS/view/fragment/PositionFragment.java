/*
 * Lists positions in pages of 15 and loads page 1 as soon as the view is built. getPositionList is
 * the one request path. Its callback calls closeRefresh first, then replaces the adapter data for
 * page 1 or appends it for later pages. On code 4401 it opens LoginActivity. A WORK_POSITION event
 * and a visibility change each post autoRefresh, so onRefresh resets page to 1 before reloading.
 */
package com.zenratro.DS.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.MessageEvent;
import com.zenratro.DS.modle.bean.PositionBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.adapter.PositionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged position list. It is reloaded on pull, load-more, stateCode WORK_POSITION events and whenever the
 * fragment becomes visible to the user.
 */
public class PositionFragment extends BaseFrameFragment {
    RecyclerView recyView;
    ImageView iamge;
    RelativeLayout dataNull;
    SmartRefreshLayout smartLayout;
    /**
     * Page number, starting at 1, shared by the listeners and the response callback.
     */
    private int page = 1;
    int pageSize = 15;
    /**
     * Starts empty and is handed to the adapter. Responses reach the screen through setData and
     * addData.
     */
    private List<PositionBean.ParamBean> dataList = new ArrayList<>();
    private PositionAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_position;
    }

    @Override
    public void bindDataToView(Object obj) {

    }

    @Override
    protected void initChildEvent() {
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPositionList();
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent. The callback rolls it back if this page
                // fails.
                page++;
                getPositionList();
            }
        });
    }

    @Override
    protected void initChildView(View view) {
        recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PositionAdapter(getActivity(), dataList);
        recyView.setAdapter(mAdapter);
        // Loads page 1 without the refresh animation, so closeRefresh finds nothing running and
        // does nothing.
        getPositionList();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindMoreDataToView(Object object) {

    }


    /**
     * Returns true. The onEvent handler below depends on this to receive MessageEvent posts.
     */
    @Override
    public boolean isReceiveEvent() {
        return true;
    }

    private void getPositionList() {
        Api.getShopServiceIml().getPositionList(page, pageSize, new ProgressSubscriber<PositionBean>(true,
                getActivity(), new SubscriberOnNextListener<PositionBean>() {
            @Override
            public void onNext(PositionBean bean) {
                closeRefresh();
                // A success code with a null param falls through to the last branch and is handled
                // as a failure.
                if (bean.getCode() == 1 && bean.getParam() != null) {
                    if (page == 1) {
                        mAdapter.setData(bean.getParam());
                    } else {
                        mAdapter.addData(bean.getParam());
                    }
                } else if (bean.getCode() == 4401) {
                    // A failed later page is asked for again by the next load-more.
                    if (page > 1) page--;
                    ToastUtils.s(bean.getMsg());
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (page > 1) page--;
                    ToastUtils.s(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // This branch shows no toast of its own.
                super.onError(e);
                closeRefresh();
                if (page > 1) page--;
            }
        }));

    }

    /**
     * Finishes only the animation that is running. If neither is running, nothing happens.
     */
    private void closeRefresh() {
        if (smartLayout.isRefreshing()) {
            smartLayout.finishRefresh();
        } else if (smartLayout.isLoading()) {
            smartLayout.finishLoadmore();
        }

    }

    /**
     * Delivered on the main thread because it touches the refresh layout. Codes other than WORK_POSITION are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getStateCode() == AppConfig.WORK_POSITION) {
            // Posting defers autoRefresh to the layout's message queue instead of running it
            // during event delivery.
            smartLayout.post(new Runnable() {
                @Override
                public void run() {
                    smartLayout.autoRefresh();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists, while smartLayout is still null. In that
        // case the refresh is skipped, and the load in initChildView covers it.
        if (isVisibleToUser) {
            if (smartLayout != null) {
                smartLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        smartLayout.autoRefresh();
                    }
                });
            }
        }
    }
}
