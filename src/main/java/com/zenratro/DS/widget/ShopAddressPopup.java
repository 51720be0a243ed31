/*
 * Shows a popup listing the user's addresses and reports the one tapped. The constructor wires a
 * RecyclerView to an adapter over dataList and starts the address request at once. A successful
 * reply with items fills the list. A reply with no items opens ModifyAddressActivity and closes
 * the popup. Tapping an item posts a ShopAddressEvent carrying that address on the default
 * EventBus and dismisses the popup. showPopupWindow shifts the popup up by a fifth of the anchor's
 * height.
 */
package com.zenratro.DS.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.zenratro.DS.R;
import com.zenratro.DS.modle.bean.AddressBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.activity.mine.ModifyAddressActivity;
import com.zenratro.DS.view.activity.shop.ShopAddressEvent;
import com.zenratro.DS.view.adapter.SelectAddressAdapter;
import com.zenratro.DS.widget.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

//选择地址 弹出框
public class ShopAddressPopup extends BasePopupWindow {
    RecyclerView recyView;

    private Context mContext;
    private SelectAddressAdapter mAdapter;

    /**
     * Shared by the adapter and the click listener: a tapped position is looked up here, so the
     * list must keep the same order as the adapter's rows.
     */
    private List<AddressBean.ParamBean.DataBean> dataList = new ArrayList<>();

    public ShopAddressPopup(Activity context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        recyView = (RecyclerView) findViewById(R.id.recyView);

        this.mContext = context;
        recyView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new SelectAddressAdapter(mContext, dataList);
        recyView.setAdapter(mAdapter);

        mAdapter.setReplyClickListener(new SelectAddressAdapter.OnReplyClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // The address comes from dataList, not from the adapter, so it matches the row
                // only while both hold the same response.
                EventBus.getDefault().post(new ShopAddressEvent(dataList.get(position)));
                dismiss();
                return false;
            }
        });

        // Each new popup requests the address list again. An error keeps the list empty and says
        // so in a toast.
        Api.getShopServiceIml().getAddress(new Subscriber<AddressBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.s("数据请求失败,请检查网络");
            }

            @Override
            public void onNext(AddressBean data) {
                // Only code 1 counts as success. Any other code shows the server's message and
                // leaves the list as it was.
                if (data.getCode() == 1) {
                    if (data.getParam().getData().size() > 0) {
                        dataList.clear();
                        dataList.addAll(data.getParam().getData());
                        // The adapter is given the response list as well as dataList being
                        // refilled, so both hold the same items in the same order.
                        mAdapter.setData(data.getParam().getData());
                    } else {
                        // With no saved address, the address editor opens instead of an empty
                        // popup.
                        ModifyAddressActivity.startActivity(mContext, 0, null);
                        dismiss();
                    }
                } else {
                    ToastUtils.s(data.getMsg());
                }
            }
        });


    }

    @Override
    public void showPopupWindow(View v) {
        //给20%的间隔
        setOffsetY(-v.getHeight() / 5);
        super.showPopupWindow(v);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.style_choose_address);
    }

    @Override
    public View initAnimaView() {
        // The container view inside the inflated layout is the one the base class animates.
        return getPopupWindowView().findViewById(R.id.popup_contianer);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        return null;
    }

}
