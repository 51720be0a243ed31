/*
 * Shows one product's detail page: it fetches the goods record named by the "id" intent extra,
 * fills a square image banner, prices, text and an HTML description WebView, and wires up the
 * bottom-bar buttons. Spec and delivery-address choices arrive as EventBus events and are kept in
 * fields that the buy and add-to-cart handlers read, so both refuse to go on until a spec has set
 * StyleId. Buying passes a one-item cart to CreateOrderActivity through Hawk; calling support
 * needs a login, a confirm popup and a CALL_PHONE grant; sharing renders an inflated layout into a
 * bitmap.
 */
package com.zenratro.DS.view.activity.shop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenratro.DS.R;
import com.zenratro.DS.app.AppConfig;
import com.zenratro.DS.application.MyApplication;
import com.zenratro.DS.base.BaseFrameActivity;
import com.zenratro.DS.base.BasePresenter;
import com.zenratro.DS.modle.bean.AddressBean;
import com.zenratro.DS.modle.bean.NetBaseBean;
import com.zenratro.DS.modle.bean.ShopCarBean;
import com.zenratro.DS.modle.net.net_retrofit.Api;
import com.zenratro.DS.modle.net.net_retrofit.ProgressSubscriber;
import com.zenratro.DS.modle.net.net_retrofit.SubscriberOnNextListener;
import com.zenratro.DS.modle.utils.CreateTimeUtil;
import com.zenratro.DS.modle.utils.DecimaStringFormat;
import com.zenratro.DS.modle.utils.DensityUtils;
import com.zenratro.DS.modle.utils.ToastUtils;
import com.zenratro.DS.permission.MPermission;
import com.zenratro.DS.permission.annotation.OnMPermissionDenied;
import com.zenratro.DS.permission.annotation.OnMPermissionGranted;
import com.zenratro.DS.permission.annotation.OnMPermissionNeverAskAgain;
import com.zenratro.DS.view.adapter.TopImageHolderView;
import com.zenratro.DS.widget.PhonePopup;
import com.zenratro.DS.widget.ShareUtils;
import com.zenratro.DS.widget.SharedPreferencesHelper;
import com.zenratro.DS.widget.ShopAddressPopup;
import com.zenratro.DS.widget.ShopDetailPopup;
import com.zenratro.DS.widget.TitleBarScrollView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;

public class ShopDetailActivity extends BaseFrameActivity {
    @BindView(R.id.price_desc)
    TextView price_desc;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title_top)
    RelativeLayout rlTitleTop;
    @BindView(R.id.tv_other)
    ImageView tv_other;
    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<ShopDetailBean.ParamBean.ImgListBean> convenientBanner;
    @BindView(R.id.origin_price)
    TextView origin_price;
    @BindView(R.id.sell_price)
    TextView sell_price;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    /**
     * Holds the product's HTML description rather than plain text; it is configured and loaded in
     * initViewData.
     */
    @BindView(R.id.tv6)
    WebView tv6;
    @BindView(R.id.sell_count)
    TextView sell_count;//销量
    @BindView(R.id.title_scroll)
    TitleBarScrollView titleScroll;
    @BindView(R.id.content)
    NestedScrollView content;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.add_tv)
    TextView add_tv;//加入购物车
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;//加入收藏
    @BindView(R.id.buy_tv)
    TextView buy_tv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.service_tv)
    TextView service_tv;//客服
    @BindView(R.id.tvmessage)
    TextView tvmessage;//商品信息
    @BindView(R.id.collect_tv)
    TextView collect_tv;//加入收藏
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.group_name)
    TextView group_name;//商铺分类

    /**
     * The loaded product record; it stays null until the detail request returns code 1 with a
     * non-null param and initViewData stores it.
     */
    ShopDetailBean.ParamBean mData;

    /**
     * Each popup is created on its first click and reused on later clicks, so it keeps its state
     * between showings.
     */
    ShopDetailPopup popup;
    PhonePopup phonePopup;
    ShopAddressPopup addressPopup;


    ShareUtils shareUtils;
    private ShopCarBean shopCarBean = null;
    AddressBean.ParamBean.DataBean addressBean;
    /**
     * Chosen spec id, name, quantity and unit price, all written only by onSelctEvent; StyleId
     * stays null until a spec is picked, which is the gate the buy and add-to-cart buttons check.
     */
    String StyleId;
    String StyleName;
    int BuyCount = 0;
    private String Price;
    /**
     * Mirrors the server's is_favorite flag and is flipped only after a collect or cancel request
     * succeeds; it decides which of the two requests the collect button sends next.
     */
    private boolean isFavorite = false;

    /**
     * ----------------动态权限申请---------------------------
     **/
    private final int BASIC_PERMISSION_REQUEST_CODE = 110;

    //此处申请简单的权限
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    /**
     * Asks for CALL_PHONE under request code 110; MPermission later routes the outcome to the
     * method annotated with that code, so the call itself starts only in onBasicPermissionSuccess.
     */
    private void requestBasicPermission() {
        MPermission.with(ShopDetailActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to MPermission so it can dispatch to the annotated granted or
        // denied handler; without this forwarding neither handler runs.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * ACTION_CALL dials at once without the dialer's confirm step, which is why it runs only after
     * the CALL_PHONE grant.
     */
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        // The customer-service number, the same one SettingActivity dials.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:13800000000")));
    }

    /**
     * Both a plain denial and a "never ask again" denial land here, so the user only gets a toast
     * and no call is placed.
     */
    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        ToastUtils.s("因手机授权失败,拨打电话功能不能正常使用");
        MPermission.printMPermissionResult(false, ShopDetailActivity.this, BASIC_PERMISSIONS);
    }

    @Override
    protected void initChildView(Bundle savedInstanceState) {
        super.initChildView(savedInstanceState);
        title.setText("商品详情");
        shareUtils = new ShareUtils(ShopDetailActivity.this);

        //设置图片显示大小
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Sizes the banner container as a square as wide as the screen; a 1080-pixel-wide display
        // gives a 1080 x 1080 banner.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llBanner.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth;
        llBanner.setLayoutParams(lp);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.this.finish();
            }
        });
        // Without an "id" extra no request is made, so the progress bar stays up and the content
        // stays hidden.
        if (getIntent().getStringExtra("id") != null) {
            Api.getShopServiceIml().getGoodDetail(getIntent().getStringExtra("id"), new ProgressSubscriber<ShopDetailBean>(true, ShopDetailActivity.this, new SubscriberOnNextListener<ShopDetailBean>() {
                @Override
                public void onNext(ShopDetailBean shopDetailBean) {
                    // Only code 1 with a non-null param reveals the content; any other response
                    // leaves the spinner showing and toasts the server message.
                    if (shopDetailBean.getCode() == 1) {
                        if (shopDetailBean.getParam() != null) {
                            content.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.GONE);
                            initViewData(shopDetailBean.getParam());
                        } else {
                            Toast.makeText(MyApplication.getContext(), "获取详情失败  " + shopDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MyApplication.getContext(), "获取详情失败  " + shopDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // Error display is left to ProgressSubscriber's own onError.
                    super.onError(e);
                }
            }));
        }
    }


    @Override
    protected void initChildEvent() {
        super.initChildEvent();

        // Raises the title bar above the scroll content so it stays on top as an overlay while the
        // page scrolls.
        rlTitleTop.bringToFront();
        titleScroll.setScrollViewListener(new TitleBarScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(TitleBarScrollView scrollView, int x, int y, int oldx, int oldy) {
                //计算百分比，设置透明度
                if (y <= 0) {
                    // At the top the bar is fully transparent, so its colour channels have no
                    // visible effect; the title's visibility is left as it was.
                    rlTitleTop.setBackgroundColor(Color.argb(0, 227, 29, 26));
                } else if (y > 0 && y <= 120) {
                    title.setVisibility(View.GONE);
                    // Fades the bar in over the first 120 pixels of scroll: y = 60 gives scale 0.5
                    // and alpha 127.5, cast to 127, a half-opaque white bar. The title is hidden
                    // throughout this range.
                    float scale = (float) y / 120;
                    float alpha = (255 * scale);
                    rlTitleTop.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    // Past 120 pixels the bar is opaque white and the title shows again.
                    rlTitleTop.setBackgroundColor(Color.argb(0xFF, 255, 255, 255));
                    title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViewData(final ShopDetailBean.ParamBean mData) {
        // Stores the record for later use; the click handlers below read the method's final
        // parameter, which is the same object.
        this.mData = mData;

        // The image must finish loading before the share view is drawn, so saveBitmap runs from
        // Glide's callback; img_list needs at least one entry, since get(0) is used.
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View view = getLayoutInflater().inflate(R.layout.activity_share_layout, null, false);
                final ImageView imageView = view.findViewById(R.id.imgGoods);
                Glide.with(ShopDetailActivity.this).
                        load(AppConfig.NET_HOST + mData.getImg_list().get(0).getPic_cover()).asBitmap()
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.loading)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                imageView.setImageBitmap(resource);
                                saveBitmap(view);
                            }
                        });

            }
        });
        if (this.mData.getGroup_name() != null) {
            group_name.setText(this.mData.getGroup_name());
        }
        // An is_favorite of 0 means not collected; any other value is treated as collected.
        if (mData.getIs_favorite() == 0) {
            isFavorite = false;
            imgCollect.setImageResource(R.drawable.shoucangyongno);
            collect_tv.setTextColor(getResources().getColor(R.color.gray_text));
        } else {
            isFavorite = true;
            imgCollect.setImageResource(R.drawable.shoucangyonghu);
            collect_tv.setTextColor(getResources().getColor(R.color.main_color));
        }
        // Banner pages come straight from img_list, each bound through TopImageHolderView with the
        // item_index_top_pic layout; the two drawables are the normal and focused indicator dots.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new TopImageHolderView(itemView, ShopDetailActivity.this);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_index_top_pic;
            }
        }, mData.getImg_list()).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        // Draws the market price with a line through it to mark it as the old price.
        origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // goods_unit holds the supported regions; when it is an empty string only the shipping
        // name is shown.
        if (!mData.getGoods_unit().equals("")) {
            tvmessage.setText(mData.getBaoyou_name() + " 支持区域:" + mData.getGoods_unit());
        } else {
            tvmessage.setText(mData.getBaoyou_name());
        }
        origin_price.setText("市场价" + mData.getMarket_price() + "￥");

        sell_price.setText("现价" + mData.getPromotion_price() + "￥/");
        tv1.setText(mData.getIntroduction());
        tv2.setText("服务    " + mData.getKeywords());
        tv5.setText("参数：生产日期： " + CreateTimeUtil.time(mData.getProduction_date(), 7));

        // Prefixes every src=" in the description HTML with NET_HOST so server-relative image
        // paths point at the server; src="/up/a.jpg" becomes src=" followed by NET_HOST and
        // /up/a.jpg.
        String data = mData.getDescription().replace("src=\"", "src=\"" + AppConfig.NET_HOST);

        //使支持js
        WebSettings webSettings = tv6.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 硬件加速器的使用
        if (tv6.isHardwareAccelerated()) {
            // Uses a hardware layer only when the WebView is already hardware accelerated.
            tv6.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        //根据屏幕密度设置默认缩放方式
        int mDensity = getResources().getDisplayMetrics().densityDpi;
        // Densities other than the three handled below, such as 320 or 480 dpi, keep this MEDIUM
        // default.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;

        // Maps densityDpi to a zoom level: 240 gives FAR, 160 gives MEDIUM and 120 gives CLOSE.
        switch (mDensity) {
            case 240:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;

            case 160:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;

            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);

        // 适应大小屏幕
        if (Build.VERSION.SDK_INT >= 19) {
            // TEXT_AUTOSIZING exists from API 19, so older devices fall back to NORMAL.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // 页面加载时显示对话框
        tv6.setWebViewClient(new MyWebViewClient(this));
        // With a null base URL, relative links in the HTML have no host to resolve against, which
        // is why the image sources were made absolute above.
        tv6.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        sell_count.setText("销售量" + mData.getSales());
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spec popup opens only when both the spec and SKU lists are non-null and
                // non-empty; otherwise the user is told no specs exist.
                if (mData.getSku_list() != null && mData.getSpec_list() != null) {
                    if ((mData.getSpec_list().size() > 0) && (mData.getSku_list().size() > 0)) {
                        if (popup == null) {
                            popup = new ShopDetailPopup(ShopDetailActivity.this, mData);
                            popup.showPopupWindow();
                        } else {
                            popup.showPopupWindow();
                        }
                    } else {
                        ToastUtils.s("暂无商品规格");
                    }
                } else {
                    ToastUtils.s("暂无商品规格");
                }

            }
        });

        service_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing token means the user is not logged in, so the login screen
                // opens instead of the phone popup; the same check guards buying, the address
                // popup and add-to-cart.
                if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
                    goToLogin(ShopDetailActivity.this);
                    return;
                }
                if (phonePopup == null) {
                    // The first listener is the confirm action, which starts the permission
                    // request; the second only dismisses the popup.
                    phonePopup = new PhonePopup(ShopDetailActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestBasicPermission();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            phonePopup.dismiss();
                        }
                    });
                    phonePopup.showPopupWindow();
                } else {
                    phonePopup.showPopupWindow();
                }
            }
        });

        buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    ToastUtils.s("商品加载失败，请返回重试!");
                    return;
                }
                if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
                    goToLogin(ShopDetailActivity.this);
                    return;
                }
                // StyleId is null until onSelctEvent has run, that is, until a spec has been
                // chosen.
                if (StyleId == null) {
                    ToastUtils.s("请选择商品规格");
                } else {
                    // Builds a cart holding exactly one item so CreateOrderActivity receives a
                    // direct purchase in cart form; the address is attached only if one was picked
                    // through onAddressEvent.
                    shopCarBean = new ShopCarBean();
                    List<ShopCarBean.ParamBean.DataBean> list = new ArrayList<>();
                    ShopCarBean.ParamBean paramBean = new ShopCarBean.ParamBean();
                    if (addressBean != null) {
                        paramBean.setAddressData(addressBean);
                    }
                    shopCarBean.setParam(paramBean);
                    ShopCarBean.ParamBean.DataBean dataBean = new ShopCarBean.ParamBean.DataBean();
                    dataBean.setCount(BuyCount + "");
                    dataBean.setPic_cover(mData.getImg_list().get(0).getPic_cover());
                    // Integer.parseInt throws NumberFormatException if the event's id is not a
                    // plain integer string.
                    dataBean.setSku_id(Integer.parseInt(StyleId));
                    dataBean.setSku_name(StyleName);
                    dataBean.setPrice(Price);
                    dataBean.setOrderRemark("");
                    // Direct purchases are always marked free shipping with an empty remark.
                    dataBean.setSendPrice("包邮");
                    list.add(dataBean);
                    shopCarBean.getParam().setData(list);

                    Intent intent = new Intent(ShopDetailActivity.this, CreateOrderActivity.class);
                    // Total is BuyCount times Price; 2 and "19.9" give 39.8, then formatted by
                    // DecimaStringFormat. Double.parseDouble throws if Price is null or not
                    // numeric.
                    intent.putExtra("money", DecimaStringFormat.DecimaTFormat(BuyCount * Double.parseDouble(Price) + ""));
                    // The cart is stored in Hawk under "shopBean" before the order screen is
                    // started.
                    Hawk.put("shopBean", shopCarBean);

                    startActivity(intent);
                }
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
                    goToLogin(ShopDetailActivity.this);
                    return;
                }
                if (addressPopup == null) {
                    addressPopup = new ShopAddressPopup(ShopDetailActivity.this);
                    addressPopup.showPopupWindow();
                } else {
                    addressPopup.showPopupWindow();
                }
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null) {
                    // Sends collect or cancel depending on the current flag; the flag and icon
                    // change only in onNext, so a failed request leaves the state as it was.
                    if (!isFavorite) {
                        // Both requests pass the product id from the intent and the product's
                        // introduction text.
                        Api.getShopServiceIml().getCollect(new ProgressSubscriber<NetBaseBean>(true, ShopDetailActivity.this, new SubscriberOnNextListener<NetBaseBean>() {
                            @Override
                            public void onNext(NetBaseBean netBaseBean) {
                                isFavorite = true;
                                imgCollect.setImageResource(R.drawable.shoucangyonghu);
                                ToastUtils.s("收藏成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }), getIntent().getStringExtra("id"), mData.getIntroduction());

                    } else {
                        Api.getShopServiceIml().cancelCollect(new ProgressSubscriber<NetBaseBean>(true, ShopDetailActivity.this, new SubscriberOnNextListener<NetBaseBean>() {
                            @Override
                            public void onNext(NetBaseBean netBaseBean) {
                                isFavorite = false;
                                imgCollect.setImageResource(R.drawable.shoucangyongno);
                                // The cancel path shows the server's own message, unlike the fixed
                                // text shown after collecting.
                                ToastUtils.s(netBaseBean.msg);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }), getIntent().getStringExtra("id"), mData.getIntroduction());


                    }
                }
            }
        });


        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty((String) SharedPreferencesHelper.getInstance().getData("token", ""))) {
                    goToLogin(ShopDetailActivity.this);
                    return;
                }
                if (mData != null) {
                    if (StyleId == null) {
                        ToastUtils.s("请选择规格");
                    } else {
                        Api.getShopServiceIml().getCar(new ProgressSubscriber<NetBaseBean>(true, ShopDetailActivity.this, new SubscriberOnNextListener<NetBaseBean>() {
                            @Override
                            public void onNext(NetBaseBean netBaseBean) {
                                // This endpoint is treated as successful on code 0, while the
                                // detail request checks for 1.
                                if (netBaseBean.code == 0) {
                                    ToastUtils.s("添加购物车成功");
                                } else {
                                    ToastUtils.s("添加购物车失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The network hint is shown after ProgressSubscriber's own error
                                // handling.
                                ToastUtils.s("请检查网络");
                            }
                        }), BuyCount + "", StyleId + "");

                    }
                }
            }
        });
    }

    private void saveBitmap(View v) {
        Log.i("commodity", "saveBitmap");
        // The inflated share view is never attached to a window, so it must be measured and laid
        // out by hand before it can be drawn.
        layoutView(v);
        mBitmap = loadBitmapFromView(v);
        shareUtils.shareBitmap(mBitmap);
    }

    private Bitmap mBitmap;

    /**
     * Measures with width EXACTLY the screen width and height AT_MOST the screen height, then lays
     * the view out at its measured size; on a 1080 x 2160 display, content 900 pixels tall ends up
     * 1080 x 900.
     */
    private void layoutView(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int measuredWidth = dm.widthPixels;
        int measuredHeight = dm.heightPixels;

        v.layout(0, 0, measuredWidth, measuredHeight);
        int specMode = View.MeasureSpec.EXACTLY;

        int widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth, specMode);

        int heightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST);
        v.measure(widthSpec, heightSpec);

        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Draws the view on a white, screen-sized ARGB_8888 bitmap after laying it out again at the
     * full DensityUtils screen size; at 1080 x 1920 and 4 bytes per pixel that is about 8.3 MB.
     */
    private Bitmap loadBitmapFromView(View winView) {
        int screenWidth = DensityUtils.getScreenW();
        int screenHeight = DensityUtils.getScreenH();
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        winView.layout(0, 0, screenWidth, screenHeight);
        winView.draw(canvas);
        return bitmap;
    }

    /**
     * Runs on the main thread, so it can update tv3 directly; the stored values feed the buy and
     * add-to-cart handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelctEvent(ShopSelectEvent event) {
        tv3.setText("规格：" + event.getCode());
        StyleId = event.getId();
        StyleName = event.getCode();
        BuyCount = event.getCount();
        Price = event.getPrice();
    }

    /**
     * Runs on the main thread; the stored address is attached to the order when buying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(ShopAddressEvent event) {
        tv4.setText("地址：" + event.getAddressData().getAddress());
        addressBean = event.getAddressData();
    }

    @Override
    public void bindDataToView(Object data) {

    }

    @Override
    public void bindMoreDataToView(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both event handlers live for the
        // activity's whole lifetime; without the unregister the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter; every request in this activity goes straight through Api.
        return null;
    }

    /**
     * Keeps each navigation inside the description WebView and shows a plain Dialog while each
     * page loads.
     */
    static class MyWebViewClient extends WebViewClient {
        private Dialog dialog;
        private Activity activity;

        public MyWebViewClient(Activity activity) {

            dialog = new Dialog(activity);
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this same WebView and returns true so no other app is launched to
            // open it.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The isFinishing check skips showing the dialog on an activity that is closing, whose
            // window may already be going away.
            if (!activity.isFinishing())
                dialog.show();

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // 证书错误时由默认实现取消加载
            super.onReceivedSslError(view, handler, error);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Matches the check in onPageStarted, so the dialog is only dismissed while the
            // activity is still live.
            if (!activity.isFinishing())
                dialog.dismiss();
        }

    }
}
