/*
 * Shows the user's browsing history in a paged list inside a pull-to-refresh layout and reuses the
 * collect-list layout. The layout starts a refresh on its own after attachment. Refresh resets
 * page to 1 and load-more increments it, and both then call getHostoryList. The response is first
 * checked by its server code. On success, page 1 replaces the adapter's data and later pages
 * append. On a non-success code or a network error, a later page is rolled back so the next
 * load-more asks for it again. closeRefresh ends whichever gesture is running.
 */
package com.zenratro.DS.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.HostoryBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.adapter.HostoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class HostoryListActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.smart_view)
    SmartRefreshLayout smartView;
    /**
     * Page counter shared by the listeners and the response callback; its value when the response
     * arrives decides between replace and append.
     */
    private int page = 1;
    /**
     * Items per page sent with every request.
     */
    private int limit = 10;
    private HostoryAdapter mAdapter;
    /**
     * Initial list given to the adapter; later updates go through setData and addData.
     */
    private List<HostoryBean.ParamBean> dataList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HostoryListActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_back})
    public void onClick() {
        finish();
    }


    @Override
    protected void initChildEvent() {
        super.initChildEvent();
        // Deferred with post so the listeners registered below are in place before the automatic
        // refresh triggers getHostoryList.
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
                getHostoryList();
            }
        });
        smartView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                ++page;
                getHostoryList();
            }
        });

    }

    public void getHostoryList() {
        Api.getShopServiceIml().getHostoryList(page, limit, new Subscriber<HostoryBean>() {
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
            public void onNext(HostoryBean bean) {
                closeRefresh();
                // A code of 1 means success. Any other code rolls back a later page and toasts the
                // server's msg. For example, if load-more asks for page 3 and gets code 0, page
                // returns to 2, so the next load-more asks for page 3 again.
                if (bean.getCode() == 1) {
                    if (bean.getParam()!=null && bean.getParam().size() > 0) {
                        if (page == 1) {
                            mAdapter.setData(bean.getParam());
                        } else {
                            mAdapter.addData(bean.getParam());
                        }
                    } else if (page == 1) {
                        mAdapter.setData(new ArrayList<HostoryBean.ParamBean>());
                    }
                } else {
                    if (page > 1) page--;
                    ToastUtils.s(bean.getMsg());
                }
            }
        });
    }

    private void closeRefresh() {
        if (smartView.isRefreshing()) {
            smartView.finishRefresh();
        } else if (smartView.isLoading()) {
            smartView.finishLoadmore();
        }
    }


    @Override
    protected void initChildView(Bundle saveInstanceState) {
        super.initChildView(saveInstanceState);
        title.setText("浏览记录");
        recyView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HostoryAdapter(this, dataList);
        recyView.setAdapter(mAdapter);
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
        // Same layout as the collect list; it provides the recy_view and smart_view ids bound
        // above.
        return R.layout.activity_collect;
    }
}
