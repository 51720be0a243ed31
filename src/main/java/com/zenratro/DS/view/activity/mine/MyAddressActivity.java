/*
 * Lists the user's shipping addresses and offers a button that opens the add-address form. The
 * list is fetched in onResume rather than at creation, so it reloads each time the screen returns
 * to the foreground, for example after ModifyAddressActivity finishes a save. The response
 * replaces the adapter's data only when the server code is 1 and at least one address came back.
 * In every other case a toast is shown and the current list is left as it is.
 */
package com.zenratro.DS.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenratro.DS.R;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.AddressBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class MyAddressActivity extends BaseFrameActivity {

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

    private AddressAdapter mAdapter;
    /**
     * Initial list given to the adapter; fetched results are applied through setData.
     */
    private List<AddressBean.ParamBean.DataBean> dataList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_back, R.id.tv_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_other:
                // Type 0 with no address opens the form in create mode.
                ModifyAddressActivity.startActivity(this, 0, null);
                break;
        }
    }


    @Override
    protected void initChildView(Bundle saveInstanceState) {
        super.initChildView(saveInstanceState);
        title.setText("我的收货地址");
        tvOther.setVisibility(View.VISIBLE);
        tvOther.setText("添加新地址");
        recyView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter(this, dataList);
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
        return R.layout.activity_address;
    }

    /**
     * Unpaged request for every address; a network error only shows a toast and leaves the list
     * unchanged.
     */
    private void getAddress() {
        Api.getShopServiceIml().getAddress(new Subscriber<AddressBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.s("数据请求失败,请检查网络");
            }

            @Override
            public void onNext(AddressBean bean) {
                if (bean.getCode() == 1) {
                    // An empty list does not touch the adapter; it only shows the no-address
                    // toast.
                    if (bean.getParam().getData().size() > 0) {
                        mAdapter.setData(bean.getParam().getData());
                    } else {
                        ToastUtils.s("您还没有添加地址哦");
                    }
                } else {
                    ToastUtils.s(bean.getMsg());
                }
            }
        });
    }

    /**
     * Runs on first display and again on each return, which is how saves made in
     * ModifyAddressActivity show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddress();
    }
}
