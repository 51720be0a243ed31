/*
 * Shows the signed-in user's profile page and routes its taps to other screens. On view setup it
 * reads the stored "token" preference: an empty token opens LoginActivity, and any other value
 * requests the user info from the shop service. A response with code 1 is stored in MyApplication,
 * fills the avatar, name and nickname, keeps the vote URL in url, and feeds four badge setters
 * that show order counts on llPay, llSend, llRecieve and llRefund. The same request runs again
 * when the fragment is shown after being hidden, and in onResume once a first answer is stored.
 * Badge views are created lazily and kept in fields, so later loads reuse them.
 */
package com.zenratro.DS.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenratro.DS.R;
import com.zenratro.DS.application.MyApplication;
import com.zenratro.DS.base.BaseFrameFragment;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.UserInfoBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.utils.ImageLoader;
import com.zenratro.DS.view.activity.LetsBuyActivity;
import com.zenratro.DS.view.activity.MyOrderActivity;
import com.zenratro.DS.view.activity.ShopCatActivity;
import com.zenratro.DS.view.activity.WebViewActivity;
import com.zenratro.DS.view.activity.login.LoginActivity;
import com.zenratro.DS.view.activity.mine.CollectListActivity;
import com.zenratro.DS.view.activity.mine.HostoryListActivity;
import com.zenratro.DS.view.activity.mine.MyAddressActivity;
import com.zenratro.DS.view.activity.mine.SettingActivity;
import com.zenratro.DS.view.activity.mine.UserInfoActivity;
import com.zenratro.DS.widget.CircleImageView;
import com.zenratro.DS.widget.SharedPreferencesHelper;
import com.zenratro.DS.widget.badgeview.QBadgeView;

import rx.Subscriber;

public class MineFragment extends BaseFrameFragment {
    /**
     * View fields are package-visible because MineFragment_ViewBinding assigns them by id and sets
     * them back to null in unbind.
     */
    ImageView imgBack;
    TextView title;
    TextView tvOther;
    RelativeLayout rlTop;
    RelativeLayout rlTitleTop;
    LinearLayout llwaitPay;
    LinearLayout llSendGoods;
    LinearLayout llGetGoods;
    LinearLayout llService;
    ImageView imgCollect;
    RelativeLayout rlCollect;
    ImageView imgHistory;
    RelativeLayout llHostory;
    ImageView imgAddress;
    RelativeLayout rlMyAddress;
    ImageView imgSetting;
    RelativeLayout rlSetting;
    CircleImageView imgIcon;
    ImageView imgPay;
    ImageView imgSend;
    ImageView imgRecieve;
    ImageView imgRefund;
    LinearLayout llPay;
    LinearLayout llSend;
    LinearLayout llRecieve;
    LinearLayout llRefund;
    TextView tvName;
    TextView tvUserId;
    TextView tvMyOrder;
    RelativeLayout rlVote;
    Unbinder unbinder;
    Unbinder unbinder1;
    Unbinder unbinder2;
    Unbinder unbinder3;
    Unbinder unbinder4;
    Unbinder unbinder5;

    /**
     * Each badge stays null until its count is first positive. After that the same instance is
     * only updated or hidden.
     */
    private QBadgeView payBadgeView = null;
    private QBadgeView sendBadgeView = null;
    private QBadgeView recieveBadgeView = null;
    private QBadgeView refundBadgeView = null;

    /**
     * Vote URL from the last response with code 1, handed to WebViewActivity by the rlVote tap. It
     * is null until such a response arrives.
     */
    private String url;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initChildView(View view) {
        String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            //获取用户信息
            getUserInfo();
        }
    }

    @Override
    protected void initChildEvent() {

    }

    /**
     * Receives every tap forwarded by the binding's listeners and picks the screen by view id.
     * Each case starts one activity, and nothing on this fragment changes.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgIcon:
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            // The five order entries differ only in the integer passed: tvMyOrder 0, llwaitPay 1,
            // llSendGoods 2, llGetGoods 3 and llService 4.
            case R.id.tvMyOrder:
                MyOrderActivity.goToActivity(getActivity(), 0);
                break;
            case R.id.llwaitPay:
                MyOrderActivity.goToActivity(getActivity(), 1);
                break;
            case R.id.llSendGoods:
                MyOrderActivity.goToActivity(getActivity(), 2);
                break;
            case R.id.llGetGoods:
                MyOrderActivity.goToActivity(getActivity(), 3);
                break;
            case R.id.llService:
                MyOrderActivity.goToActivity(getActivity(), 4);
                break;
            case R.id.rlCollect:
                CollectListActivity.startActivity(getActivity());
                break;
            case R.id.llHostory:
                HostoryListActivity.startActivity(getActivity());
                break;
            case R.id.rlMyAddress:
                MyAddressActivity.startActivity(getActivity());
                break;
            case R.id.rlSetting:
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.rlVote:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), WebViewActivity.class);
                // Passes url as it stood after the last successful load, so the page follows the
                // most recent response.
                intent1.putExtra("url", url);
                startActivity(intent1);
                break;
            case R.id.rlCar:
                // The token is read again at tap time, so a token cleared since the page loaded
                // sends the user to login. The return skips opening the cart.
                String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), ShopCatActivity.class));
                break;
            // Unlike rlCar, this entry opens its screen without checking the token.
            case R.id.rlBuy:
                Intent intents = new Intent();
                intents.setClass(getActivity(), LetsBuyActivity.class);
                startActivity(intents);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
            if (!TextUtils.isEmpty(token)) {
                getUserInfo();
            }
        }
    }

    /**
     * Reloads on return from another screen, so a profile saved in UserInfoActivity shows here and
     * in the kept user info. Before the first load has answered there is nothing to refresh:
     * initChildView's load is still on its way.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is skipped here, because onHiddenChanged loads it when it is shown.
        if (!isHidden() && MyApplication.getInstance().getUserInfo() != null
                && !TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
            getUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Subscribes once per call. onCompleted and onError are empty, so a failed request leaves the
     * shown values and badges as they were. Repeated calls each overwrite the views with whatever
     * arrives last.
     */
    private void getUserInfo() {
        Api.getShopServiceIml().getUserInfo(new Subscriber<UserInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfoBean data) {
                // Only code 1 updates anything; any other code is dropped silently and keeps the
                // previous display.
                if (data.getCode() == 1) {
                    // Storing the bean makes MyApplication's user info non-null, which is the
                    // condition onResume checks before reloading.
                    MyApplication.getInstance().setUserInfo(data);
                    ImageLoader.loadImage(getActivity(), data.getParam().getMember().getHeadimg(), imgIcon);
                    tvName.setText(data.getParam().getMember().getUsername());
                    tvUserId.setText(data.getParam().getMember().getNickname());

                    // The four counts come from param.order. Each goes to the setter for its own
                    // badge, and the order of the four calls does not matter.
                    int payNum = data.getParam().getOrder().getUnpay();
                    int sendNum = data.getParam().getOrder().getShipment();
                    int recieveNum = data.getParam().getOrder().getReceived();
                    int refundNum = data.getParam().getOrder().getRefund();
                    url = data.getParam().getVote();

                    setPayOrderNum(payNum);
                    setSendOrderNum(sendNum);
                    setRecieveOrderNum(recieveNum);
                    setRefundOrderNum(refundNum);
                }
            }
        });
    }

    /**
     * Shows the refund count as a badge at the top-end of llRefund. For example, 0 hides an
     * existing badge, 42 shows 42 and 150 shows "99+". The first positive count creates and binds
     * the badge; later counts only change its text and visibility.
     */
    private void setRefundOrderNum(int num) {
        if (num > 0) {
            if (refundBadgeView == null) {
                refundBadgeView = new QBadgeView(getActivity());
                refundBadgeView.setVisibility(View.VISIBLE);
                // The badge is bound only at creation, so later calls update the one badge already
                // attached to llRefund.
                refundBadgeView.bindTarget(llRefund).setBadgeGravity(Gravity.END | Gravity.TOP);
                // Counts above 99 get fixed text, so 99 shows as 99 and 100 as "99+".
                if (num > 99) {
                    refundBadgeView.setBadgeText("99+");
                } else {
                    refundBadgeView.setBadgeNumber(num);
                }
            } else {
                refundBadgeView.setVisibility(View.VISIBLE);
                if (num > 99) {
                    refundBadgeView.setBadgeText("99+");
                } else {
                    refundBadgeView.setBadgeNumber(num);
                }
            }
        } else {
            // Zero or a negative count hides the badge. If the badge was never created there is
            // nothing to hide, and none is made.
            if (refundBadgeView != null) {
                refundBadgeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rules as setRefundOrderNum, applied to recieveBadgeView on llRecieve, with the 99+ cap.
     */
    private void setRecieveOrderNum(int num) {
        if (num > 0) {
            if (recieveBadgeView == null) {
                recieveBadgeView = new QBadgeView(getActivity());
                recieveBadgeView.setVisibility(View.VISIBLE);
                recieveBadgeView.bindTarget(llRecieve).setBadgeGravity(Gravity.END | Gravity.TOP);
                if (num > 99) {
                    recieveBadgeView.setBadgeText("99+");
                } else {
                    recieveBadgeView.setBadgeNumber(num);
                }
            } else {
                recieveBadgeView.setVisibility(View.VISIBLE);
                if (num > 99) {
                    recieveBadgeView.setBadgeText("99+");
                } else {
                    recieveBadgeView.setBadgeNumber(num);
                }
            }
        } else {
            if (recieveBadgeView != null) {
                recieveBadgeView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same rules as setRefundOrderNum, applied to sendBadgeView on llSend.
     */
    private void setSendOrderNum(int num) {
        if (num > 0) {
            if (sendBadgeView == null) {
                sendBadgeView = new QBadgeView(getActivity());
                sendBadgeView.setVisibility(View.VISIBLE);
                sendBadgeView.bindTarget(llSend).setBadgeGravity(Gravity.END | Gravity.TOP);
                if (num > 99) {
                    sendBadgeView.setBadgeText("99+");
                } else {
                    sendBadgeView.setBadgeNumber(num);
                }
            } else {
                sendBadgeView.setVisibility(View.VISIBLE);
                if (num > 99) {
                    sendBadgeView.setBadgeText("99+");
                } else {
                    sendBadgeView.setBadgeNumber(num);
                }
            }
        } else {
            if (sendBadgeView != null) {
                sendBadgeView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Same rules as setRefundOrderNum, applied to payBadgeView on llPay, for the unpaid-order
     * count.
     */
    private void setPayOrderNum(int num) {
        if (num > 0) {
            if (payBadgeView == null) {
                payBadgeView = new QBadgeView(getActivity());
                payBadgeView.setVisibility(View.VISIBLE);
                payBadgeView.bindTarget(llPay).setBadgeGravity(Gravity.END | Gravity.TOP);
                if (num > 99) {
                    payBadgeView.setBadgeText("99+");
                } else {
                    payBadgeView.setBadgeNumber(num);
                }
            } else {
                payBadgeView.setVisibility(View.VISIBLE);
                if (num > 99) {
                    payBadgeView.setBadgeText("99+");
                } else {
                    payBadgeView.setBadgeNumber(num);
                }
            }
        } else {
            if (payBadgeView != null) {
                payBadgeView.setVisibility(View.GONE);
            }
        }

    }


}
