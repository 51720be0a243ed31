/*
 * One page of the study pager: a list of study items fetched 20 per request for the category in
 * StaticUtil.type_id. The page field holds the last requested page number. Refresh and
 * StudyListEvent reset it to 1 and replace the rows, load-more increments it and appends rows, and
 * a failed later page rolls it back. When the page becomes visible it calls autoRefresh, which
 * starts a refresh and so reloads page 1 for whatever category is current then.
 */
package com.zenratro.DS.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.StudyListBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.StaticUtil;
import com.zenratro.DS.view.activity.shop.StudyListEvent;
import com.zenratro.DS.view.adapter.StudyListAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyItemFragment extends BaseFrameFragment {


    RecyclerView recyView;


    ImageView iamge;
    RelativeLayout dataNull;
    SmartRefreshLayout smartLayout;


    /**
     * One-based page number. It is incremented before a load-more request and decremented when
     * that request fails, so the next load-more asks for the same page again.
     */
    private int page = 1;

    private StudyListAdapter mAdapter;
    /**
     * Handed to StudyListAdapter at creation; later rows reach the adapter through setData and
     * addData.
     */
    private List<StudyListBean.ParamBean> dataList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_item;
    }

    @Override
    protected void initChildView(View view) {

        ImmersionBar.with(this).statusBarDarkFont(true, 1.0f).navigationBarColor(R.color.pink)
                .statusBarColor(R.color.pink).statusBarColorTransform(R.color.pink).statusBarAlpha(1.0f).fitsSystemWindows(true).init();

        recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StudyListAdapter(getActivity(), dataList);
        recyView.setAdapter(mAdapter);
        // Initial load uses whatever type_id StudyFragment has set by now.
        getStudyList();



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // smartLayout is null until the view is bound. Posting defers autoRefresh until the
            // view's message queue runs.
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


    private void getStudyList() {
        // type_id is read when the request is made, so a tab change before this call loads the new
        // category. Page 3 asks for items 41 to 60.
        Api.getShopServiceIml().getStudyList(StaticUtil.type_id, page, 20, new ProgressSubscriber<>(false, getActivity(), new SubscriberOnNextListener<StudyListBean>() {
            @Override
            public void onNext(StudyListBean studyListBean) {
                // Stops the refresh or load-more spinner before the result is checked, so it stops
                // for every answer.
                closeRefresh();
                // Only code 1 with a non-null list changes the adapter; any other answer leaves
                // the shown rows as they are, and a failed later page is asked for again by the
                // next load-more.
                if (studyListBean.getCode() == 1 && studyListBean.getParam() != null) {
                    if (page == 1) {
                        mAdapter.setData(studyListBean.getParam());
                    } else {
                        mAdapter.addData(studyListBean.getParam());
                    }
                } else if (page > 1) {
                    page--;
                }

                if (studyListBean.getParam() != null) {
                    // Logs the size of each received page.
                    Log.e("sujd===================",studyListBean.getParam().size()+"");
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                closeRefresh();
                // Rolls back a failed load-more; for example, page 3 failing leaves page at 2, and
                // the next load-more retries page 3.
                if (page > 1) page--;
            }
        }));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(StudyListEvent event) {
        // Resetting to 1 makes the reply replace the rows, not append to the previous category's
        // list.
        page=1;
        getStudyList();

    }


    @Override
    protected void initChildEvent() {
        /**
         * 下拉刷新，上拉加载
         */

        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always reloads from the first page, replacing the adapter's
                // rows.
                page = 1;
                getStudyList();
            }
        });

        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances before the request, and onNext and onError roll it back if that page
                // fails.
                page++;
                getStudyList();
            }
        });


    }

    @Override
    public boolean isReceiveEvent() {
        return true;
    }


    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    /**
     * Ends whichever gesture is active; refresh is checked first, so only one finish call is made.
     */
    private void closeRefresh() {
        if (smartLayout != null) {
            if (smartLayout.isRefreshing()) {
                smartLayout.finishRefresh();
            } else if (smartLayout.isLoading()) {
                smartLayout.finishLoadmore();
            }
        }
    }

}
