/*
 * Shares an image to a WeChat chat session through the WeChat SDK. The constructor creates and
 * registers the SDK client that both share paths use. share() checks that WeChat is installed,
 * then loads the image from a server path on a background thread. It hands the bitmap to a
 * Handler, which builds and sends the request. shareBitmap() sends a bitmap the caller already
 * holds, building the same request at once on the calling thread.
 */
package com.zenratro.DS.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtils {
    private final String W_APPID = "YOUR_WECHAT_APP_ID";
    String shareImage;
    int shareType;
    Bitmap shareImageBitmap;
    Activity activity;
    private IWXAPI api;

    private final int SHARE = 1;
    /**
     * Built without an explicit Looper, so it runs on the Looper of the thread that constructs
     * ShareUtils, and that thread must have one. Messages that arrive from the background load are
     * handled here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SHARE) {
                ShareImageBean shareImageBean = (ShareImageBean) msg.obj;
                WXImageObject wxImageObject = new WXImageObject(shareImageBean.getBitmap());
                WXMediaMessage wxMediaMessage = new WXMediaMessage();
                wxMediaMessage.mediaObject = wxImageObject;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = wxMediaMessage;
                req.userOpenId = W_APPID;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
            return false;
        }
    });

    public ShareUtils(Activity activity) {
        this.activity = activity;
        regToWx(activity);
    }

    public void share(String shareImage, int shareType) {
        // The worker thread reads this field when it runs, not when share() is called.
        this.shareImage = shareImage;
        this.shareType = shareType;
        weiChat();
    }

    public void shareBitmap( Bitmap shareImageBitmap){
        this.shareImageBitmap = shareImageBitmap;
        weiChatBitmap();
    }

    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, W_APPID, true);
        api.registerApp(W_APPID);
    }

    private void weiChat() {
        boolean isinstall = api.isWXAppInstalled();
        if (!isinstall) {
            ToastUtils.s("您还未安装微信");
            return;
        }

        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The stored path is appended to the host, so "a.png" is loaded from
                // AppConfig.NET_HOST + "a.png".
                Bitmap shareImageBitmap = ImgToBitmap.GetLocalOrNetBitmap(AppConfig.NET_HOST + shareImage);
                ShareImageBean shareImageBean = new ShareImageBean(shareImageBitmap);
                Message msg = handler.obtainMessage();
                msg.obj = shareImageBean;
                msg.what = SHARE;
                handler.sendMessage(msg);
            }
        });
    }

    private void weiChatBitmap() {
        boolean isinstall = api.isWXAppInstalled();
        if (!isinstall) {
            ToastUtils.s("您还未安装微信");
            return;
        }
        WXImageObject wxImageObject = new WXImageObject(this.shareImageBitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxImageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = wxMediaMessage;
        req.userOpenId = W_APPID;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the type to give each request its own id: "img"
     * at time 12345 gives "img12345". A null type gives only "12345".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
