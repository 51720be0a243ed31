/*
 * Loads people records a page at a time into a pull-to-refresh list and lets the user place a call
 * to a number from a row. getPeopleList sends the current page and pageSize (15); a pull-down
 * resets page to 1 and replaces the adapter data, a load-more raises page and appends, and a
 * failed later page steps page back. A MessageEvent with state code AppConfig.WORK_FINE starts an
 * automatic refresh. A call stores the number in phone, then either starts ACTION_CALL at once or
 * asks for CALL_PHONE and dials again from onRequestPermissionsResult once it is granted.
 */
package com.zenratro.DS.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;


import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.MessageEvent;
import com.zenratro.DS.modle.bean.PeopleBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.permission.MPermission;
import com.zenratro.DS.view.adapter.FindPeopleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 生活 职位查询
 */
public class FindPeopleFragment extends BaseFrameFragment implements FindPeopleAdapter.CallPhoneListener {
    /**
     * These four views are assigned by FindPeopleFragment_ViewBinding and set back to null on
     * unbind.
     */
    RecyclerView recyView;
    ImageView iamge;
    RelativeLayout dataNull;
    SmartRefreshLayout smartLayout;

    private FindPeopleAdapter mAdapter;
    /**
     * One-based page index shared by the refresh and load-more paths. It is raised before a
     * load-more request and lowered again when that page fails, so it never drops below 1.
     */
    private int page = 1;
    int pageSize = 15;
    /**
     * Handed to the adapter as its starting list in initChildView; later results reach the adapter
     * through setData and addData.
     */
    private List<PeopleBean.ParamBean> dataList = new ArrayList<>();


    @Override
    public boolean isReceiveEvent() {
        return true;
    }

    /**
     * Runs on the main thread. Only state code WORK_FINE triggers a reload; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        final int stateCode = messageEvent.getStateCode();
        if (stateCode == AppConfig.WORK_FINE) {
            // Posting defers autoRefresh to the layout's message queue. The refresh it starts
            // reaches the OnRefreshListener, which resets page to 1 and reloads.
            smartLayout.post(new Runnable() {
                @Override
                public void run() {
                    smartLayout.autoRefresh();
                }
            });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_position;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; requests go straight through Api.
        return null;
    }




    private void getPeopleList() {
        Api.getShopServiceIml().getPeopleList(page, pageSize, new ProgressSubscriber<>(true, getActivity(), new SubscriberOnNextListener<PeopleBean>() {
            @Override
            public void onNext(PeopleBean bean) {
                // The spinner is stopped before the result is checked, so it stops on success and
                // failure alike.
                closeRefresh();
                // Success needs code 1 and a non-null param. Page 1 replaces the list and any
                // later page appends; for example, after two successful load-mores page is 3 and
                // its items follow the first 30.
                if (bean.getCode() == 1 && bean.getParam() != null) {
                    if (page==1){
                        mAdapter.setData(bean.getParam());
                    }else {
                        mAdapter.addData(bean.getParam());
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
                // Same rollback as a failed response: a load-more that moved page from 1 to 2 puts
                // it back to 1, so the next load-more asks for page 2 again.
                if (page > 1) page--;
            }
        }));

    }

    /**
     * Only one indicator is finished per call, and a running refresh is checked before a running
     * load-more.
     */
    private void closeRefresh(){
        if(smartLayout.isRefreshing()){
            smartLayout.finishRefresh();
        }else if(smartLayout.isLoading()){
            smartLayout.finishLoadmore();
        }
    }

    @Override
    protected void initChildEvent() {
        getPeopleList();
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onNext replace the list instead of appending to it.
                page = 1;
                getPeopleList();
            }
        });
        smartLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore( RefreshLayout refreshLayout) {
                // Raised before the request so getPeopleList sends the new value, for example 2
                // after the first page.
                page++;
                getPeopleList();
            }
        });
    }

    @Override
    protected void initChildView(View view) {
        recyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FindPeopleAdapter(getActivity(), dataList);
        mAdapter.setCallPhoneListener(this);
        recyView.setAdapter(mAdapter);
        getPeopleList();
    }

    @Override
    public void bindDataToView(Object o) {

    }

    @Override
    public void bindMoreDataToView(Object o) {

    }


    private final int BASIC_PERMISSION_REQUEST_CODE = 111;
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE
    };

    private void requestBasicPermission() {
        MPermission.with(getActivity())
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }



    private String phone=null;//号码留待授权后拨打

    /**
     * The bare number is kept so onRequestPermissionsResult can rebuild the tel: URI; call itself
     * takes the full URI string.
     */
    @Override
    public void callPhone(String mobile) {
        phone=mobile;
        call("tel:"+mobile);
    }


    /**
     * 检查读写权限
     *
     * @param permission  权限
     * @param requestCode 请求码
     * @return 是否允许
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only if the permission is already held. When it returns false it also
        // starts an activity-level request, whose answer goes to the activity's callback, not to
        // this fragment.
        boolean result = true;
        //检测是否有读取权限
        int flag = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (flag != PackageManager.PERMISSION_GRANTED) {
            result = false;
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
        return result;
    }

    public static final int REQUEST_CALL_PERMISSION = 10111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty grantResults array, as after a cancelled request, counts as a denial and
            // shows the toast.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                // Goes back through call, which checks the permission again before dialing the
                // saved number.
                call("tel:"+phone);
            }
        }
    }


    public void call(String mobile){
        // The argument must already be a URI such as "tel:123". Without CALL_PHONE nothing is
        // dialed now; Fragment.requestPermissions sends the answer to this fragment's
        // onRequestPermissionsResult under REQUEST_CALL_PERMISSION.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //在这里进行权限请求

            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PERMISSION);
        }else {
            //说明已经获取到拨打电话权限了
            Intent intent=new Intent();
            //设置拨打电话的动作
            intent.setAction(Intent.ACTION_CALL);
            //设置拨打电话的号码
            intent.setData(Uri.parse(mobile));
            //开启拨打电话的意图；
            startActivity(intent);

        }

    }

}
