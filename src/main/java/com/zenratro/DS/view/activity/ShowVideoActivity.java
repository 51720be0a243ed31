/*
 * Shows one purchasable class. On start it reads class_id and loads the detail, then sets the
 * title and renders the HTML description in the WebView. It also shows the price and starts the
 * video. The buy dialog is built once and reused. Confirming creates a school order, requests
 * payment parameters for its out_trade_no and sends a PayReq to the WeChat API. The outcome comes
 * back later as a WXPayResultEvent on the main thread, which only shows a toast.
 */
package com.zenratro.DS.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.application.MyApplication;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.CreateOrderBean;
import com.zenratro.DS.modle.bean.PlayBean;
import com.zenratro.DS.modle.bean.VideoBean;
import com.zenratro.DS.modle.bean.WXPayResultEvent;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.view.dialog.PaySureDialog;
import com.zenratro.DS.view.dialog.PaySureListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One class of the study list (extra "class_id"): its title, HTML content and video. The buy bar
 * opens PaySureDialog, and confirming buys the class and pays for it through WeChat.
 */
public class ShowVideoActivity extends BaseFrameActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Set once from the intent in initChildView and used by both the detail request and the
     * purchase.
     */
    private String class_id;
    /**
     * Created on the first buy tap and kept, so the listener is attached only once.
     */
    private PaySureDialog paySureDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_video;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requests go straight through Api.
        return null;
    }

    /**
     * The WeChat pay result comes back as a WXPayResultEvent.
     */
    @Override
    public boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        title.setText("课程详情");
        class_id = getIntent().getStringExtra("class_id");
        getVideo();
    }

    private void getVideo() {
        // Only code 1 with a non-null param counts as success; anything else shows the server's
        // message.
        Api.getShopServiceIml().getVideo(class_id, new ProgressSubscriber<>(true, this, new SubscriberOnNextListener<VideoBean>() {
            @Override
            public void onNext(VideoBean bean) {
                if (bean.getCode() == 1 && bean.getParam() != null) {
                    showVideo(bean.getParam());
                } else {
                    ToastUtils.s(bean.getMsg());
                }
            }
        }));
    }

    private void showVideo(VideoBean.ParamBean data) {
        tvVideoTitle.setText(data.getTitle());
        // Relative paths in the HTML resolve against the server host.
        webview.loadDataWithBaseURL(AppConfig.NET_HOST, data.getContent(), "text/html", "utf-8", null);
        tvPrice.setText("￥" + data.getPrice());
        String video = data.getVideo();
        // A path without http is treated as relative and prefixed with the host; for example,
        // /upload/v.mp4 becomes NET_HOST followed by that path.
        if (video.contains("http")) {
            videoView.setVideoPath(video);
        } else {
            videoView.setVideoPath(AppConfig.NET_HOST + video);
        }
        videoView.start();
    }

    @OnClick({R.id.img_back, R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_buy:
                if (paySureDialog == null) {
                    paySureDialog = new PaySureDialog(this);
                    paySureDialog.setPaySureListener(new PaySureListener() {
                        // Cancelling makes no request.
                        @Override
                        public void cancelPay() {

                        }

                        @Override
                        public void surePay() {
                            buyClass();
                        }
                    });
                }
                paySureDialog.showDialog();
                break;
        }
    }

    /**
     * Creates the class order, then asks for its WeChat payment parameters.
     */
    private void buyClass() {
        // The first step of a chain: only code 1 continues to payment, using the out_trade_no from
        // the created order.
        Api.getShopServiceIml().buyClass(class_id, new ProgressSubscriber<>(true, this, new SubscriberOnNextListener<CreateOrderBean>() {
            @Override
            public void onNext(CreateOrderBean bean) {
                if (bean.getCode() == 1) {
                    getSchoolPay(bean.getParam().getOut_trade_no());
                } else {
                    ToastUtils.s(bean.getMsg());
                }
            }
        }));
    }

    private void getSchoolPay(String out_trade_no) {
        // The order number from buyClass goes to the server as order_sn.
        Api.getShopServiceIml().getSchoolPay(out_trade_no, new ProgressSubscriber<>(true, this, new SubscriberOnNextListener<PlayBean>() {
            @Override
            public void onNext(PlayBean bean) {
                if (bean.getCode() == 1) {
                    onWechatPay(bean.getParam());
                } else {
                    ToastUtils.s(bean.getMsg());
                }
            }
        }));
    }

    private void onWechatPay(PlayBean.ParamBean data) {
        // Every field except packageValue comes from the server's payment response, and
        // packageValue is the fixed value WeChat app payment uses.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.nonceStr = data.getNoncestr();
        req.packageValue = "Sign=WXPay";
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        // PayReq keeps the timestamp as a String, so the value is turned into text here.
        req.timeStamp = data.getTimeStamp() + "";
        req.sign = data.getSign();
        // The result does not come back from this call; it arrives later as a WXPayResultEvent,
        // which is why isReceiveEvent returns true.
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Error code 0 is a finished payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(WXPayResultEvent event) {
        // Any nonzero code shows the failure toast.
        if (event.getErrorCode() == 0) {
            ToastUtils.s("成功！");
        } else {
            ToastUtils.s("支付失败！");
        }
    }

    /**
     * Left empty because this screen updates its views in the request callbacks instead.
     */
    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }
}
