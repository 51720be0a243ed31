/*
 * Wraps each server endpoint in a request method. The method adds the stored login token where the
 * endpoint takes one, runs the call through schedule and subscribes the caller's Subscriber. The
 * path for every call is caller, then token, then the apiInterface proxy, then schedule, then
 * subscribe. upFile is the one exception: it hands back the scheduled Observable for the caller to
 * subscribe. The token is read again for each request, so a token saved by a new login is used on
 * the next call without rebuilding the proxy. The only shared state is the single instance and its
 * proxy, and both are filled once and then reused.
 */
package com.zenratro.DS.modle.net.net_retrofit.iml;

import com.zenratro.DS.modle.bean.AddressBean;
import com.zenratro.DS.modle.bean.BannerBean;
import com.zenratro.DS.modle.bean.BaseBean;
import com.zenratro.DS.modle.bean.CartDataBean;
import com.zenratro.DS.modle.bean.CollectBean;
import com.zenratro.DS.modle.bean.CreateOrderBean;
import com.zenratro.DS.modle.bean.GoodsDataBean;
import com.zenratro.DS.modle.bean.HostoryBean;
import com.zenratro.DS.modle.bean.MyOrderDetail;
import com.zenratro.DS.modle.bean.NetBaseBean;
import com.zenratro.DS.modle.bean.OrderListBean;
import com.zenratro.DS.modle.bean.PeopleBean;
import com.zenratro.DS.modle.bean.PlayBean;
import com.zenratro.DS.modle.bean.PositionBean;
import com.zenratro.DS.modle.bean.ShopListBean;
import com.zenratro.DS.modle.bean.StudyHeadBean;
import com.zenratro.DS.modle.bean.StudyListBean;
import com.zenratro.DS.modle.bean.UserInfoBean;
import com.zenratro.DS.modle.bean.VideoBean;
import com.zenratro.DS.modle.net.net_retrofit.RetrofitUtil;
import com.zenratro.DS.modle.net.net_retrofit.interfacce.ShopService;
import com.zenratro.DS.view.activity.shop.ShopDetailBean;
import com.zenratro.DS.widget.SharedPreferencesHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Process-wide holder for the shop, order, member, talent and school endpoints. Get it through
 * getInstance and call create before any request, because apiInterface stays null until then.
 * Endpoints with a "token" header get the stored login token here; callers never pass it.
 */
public class ShopServiceIml {

    /**
     * Filled lazily by getInstance and returned by both getInstance and create, so callers
     * chaining getInstance().create() get the same object.
     */
    private static ShopServiceIml shopServiceIml;
    /**
     * Every request method below calls through this field, so any of them throws a
     * NullPointerException if it runs before create.
     */
    public ShopService apiInterface;

    /**
     * Builds the Retrofit proxy only once and keeps it on later calls. Returns the shared
     * instance, not this object.
     */
    public ShopServiceIml create() {
        // Later calls keep the proxy already built and only hand back the shared instance.
        if (apiInterface != null) {
            return shopServiceIml;
        }
        // The proxy is built from the shared RetrofitUtil client, so these endpoints use whatever
        // base URL and OkHttp setup that client carries.
        apiInterface = (ShopService) RetrofitUtil.getInstance().create(ShopService.class);
        return shopServiceIml;
    }

    public static ShopServiceIml getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an object.
        if (shopServiceIml == null) {
            synchronized (ShopServiceIml.class) {
                if (shopServiceIml == null) {
                    shopServiceIml = new ShopServiceIml();
                }
            }
        }
        return shopServiceIml;
    }

    private String token() {
        // Read from storage on every request rather than cached in a field; when nothing is
        // stored, the empty default goes out as the header.
        return (String) SharedPreferencesHelper.getInstance().getData("token", "");
    }

    /**
     * Same schedulers as UserServiceIml: the request runs on io, callbacks come on the main thread.
     */
    private <T> Observable<T> schedule(Observable<T> observable) {
        // subscribeOn puts the HTTP call on the io pool and unsubscribeOn keeps cancellation
        // there. observeOn delivers onNext, onError and onCompleted on the main thread, so
        // subscribers may update views directly.
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void getShopList(int categoryId, Subscriber<ShopListBean> subscriber) {
        // This is one of five calls that send no token: shop list, goods list, study head list,
        // study list and video.
        schedule(apiInterface.getShopList(categoryId)).subscribe(subscriber);
    }

    public void getGoodList(int category_id_2, Subscriber<GoodsDataBean> subscriber) {
        schedule(apiInterface.getGoodsList(category_id_2)).subscribe(subscriber);
    }

    public void getGoodDetail(String goodsId, Subscriber<ShopDetailBean> subscriber) {
        // Unlike the shop and goods lists, the goods detail sends the token along with the goods
        // id.
        schedule(apiInterface.getGoodsDetail(token(), goodsId)).subscribe(subscriber);
    }

    /**
     * Nothing in the app collects province or city, so both go as empty strings.
     */
    public void createAddrss(String consigner, String mobile, String phone, String address,
                             String zip_code, int is_default, Subscriber<NetBaseBean> subscriber) {
        // The caller's fields go through in parameter order, and the two empty strings fill the
        // last two positions of createAddrss.
        schedule(apiInterface.createAddrss(token(), consigner, mobile, phone, address, zip_code,
                is_default, "", "")).subscribe(subscriber);
    }

    public void updateAddrss(int id, String consigner, String mobile, String phone, String address,
                             String zip_code, int is_default, Subscriber<NetBaseBean> subscriber) {
        // Works the same as createAddrss, except that the id of the address being changed goes
        // right after the token.
        schedule(apiInterface.updateAddrss(token(), id, consigner, mobile, phone, address, zip_code,
                is_default, "", "")).subscribe(subscriber);
    }

    /**
     * Adds count of sku_id to the cart.
     */
    public void getCar(Subscriber<NetBaseBean> subscriber, String count, String sku_id) {
        // The subscriber comes first in this method's parameters, but createCars receives count
        // before sku_id.
        schedule(apiInterface.createCars(token(), count, sku_id)).subscribe(subscriber);
    }

    public void getShoppCart(int page, int limit, Subscriber<CartDataBean> subscriber) {
        // page and limit pass straight through; how pages are counted is up to the server.
        schedule(apiInterface.getShoppCart(token(), page, limit)).subscribe(subscriber);
    }

    public void deleteCart(String cart_id, Subscriber<BaseBean> subscriber) {
        schedule(apiInterface.deleteCart(token(), cart_id)).subscribe(subscriber);
    }

    /**
     * Shop order (app/order/orderCreate).
     */
    public void getCreateOrder(Subscriber<CreateOrderBean> subscriber, String goods_sku_list,
                               String address_id, String leavemessage) {
        // goods_sku_list and address_id go as plain strings in whatever format the caller built.
        // The CreateOrderBean result carries the out_trade_no that getPay needs next.
        schedule(apiInterface.CreateOrder(token(), goods_sku_list, address_id, leavemessage))
                .subscribe(subscriber);
    }

    /**
     * Shop order payment (app/pay/payment). Type 1 is always sent.
     */
    public void getPay(String out_trade_no, Subscriber<PlayBean> subscriber) {
        // This is the three-argument getPay on ShopService; getSchoolPay below uses the
        // two-argument one, which has no type.
        schedule(apiInterface.getPay(token(), out_trade_no, 1)).subscribe(subscriber);
    }

    public void getOrderList(String type, int page, int limit, Subscriber<OrderListBean> subscriber) {
        // type picks which orders are listed and is sent as text, not as a number.
        schedule(apiInterface.getOrderList(token(), type, page, limit)).subscribe(subscriber);
    }

    public void closeOrder(String order_id, Subscriber<BaseBean> subscriber) {
        schedule(apiInterface.closeOrder(token(), order_id)).subscribe(subscriber);
    }

    public void cancelOrder(String order_id, String order_goods_id, String refund_type,
                            String refund_require_money, String refund_reason,
                            Subscriber<BaseBean> subscriber) {
        // Every refund detail, including the amount, is a string and goes through unchanged.
        schedule(apiInterface.cancelOrder(token(), order_id, order_goods_id, refund_type,
                refund_require_money, refund_reason)).subscribe(subscriber);
    }

    public void getOrderDetail(String order_id, Subscriber<MyOrderDetail> subscriber) {
        schedule(apiInterface.getOrderDetail(token(), order_id)).subscribe(subscriber);
    }

    public void getAddress(Subscriber<AddressBean> subscriber) {
        schedule(apiInterface.getAddress(token())).subscribe(subscriber);
    }

    public void getUserInfo(Subscriber<UserInfoBean> subscriber) {
        schedule(apiInterface.getUserInfo(token())).subscribe(subscriber);
    }

    public void updateUserInfo(String headimg, String realname, String username, int sex,
                               String telphone, String location, Subscriber<NetBaseBean> subscriber) {
        // sex is the only numeric field; the other profile values go through as the caller gave
        // them.
        schedule(apiInterface.updateUserInfo(token(), headimg, realname, username, sex, telphone,
                location)).subscribe(subscriber);
    }

    /**
     * page and limit pass straight through, as in the other list calls.
     */
    public void getPeopleList(int page, int limit, Subscriber<PeopleBean> subscriber) {
        schedule(apiInterface.getPeopleList(token(), page, limit)).subscribe(subscriber);
    }

    public void getPositionList(int page, int limit, Subscriber<PositionBean> subscriber) {
        schedule(apiInterface.getPositionList(token(), page, limit)).subscribe(subscriber);
    }

    public void getCollectList(int page, int limit, Subscriber<CollectBean> subscriber) {
        schedule(apiInterface.getCollectList(token(), page, limit)).subscribe(subscriber);
    }

    /**
     * Adds a favourite (app/shop/favoritesGoods).
     */
    public void getCollect(Subscriber<NetBaseBean> subscriber, String fav_id, String log_msg) {
        // fav_id and log_msg are sent in that order; cancelCollect below sends the same pair to
        // remove the favourite.
        schedule(apiInterface.AddCollect(token(), fav_id, log_msg)).subscribe(subscriber);
    }

    /**
     * Removes a favourite (app/shop/cancelFavorites).
     */
    public void cancelCollect(Subscriber<NetBaseBean> subscriber, String fav_id, String log_msg) {
        schedule(apiInterface.cancelCollect(token(), fav_id, log_msg)).subscribe(subscriber);
    }

    public void getHostoryList(int page, int limit, Subscriber<HostoryBean> subscriber) {
        schedule(apiInterface.getHostoryList(token(), page, limit)).subscribe(subscriber);
    }

    public void getbanner(Subscriber<BannerBean> subscriber) {
        schedule(apiInterface.getbanner(token())).subscribe(subscriber);
    }

    public void createPerson(String address, String age, String do_time, String money, String phone,
                             String sex, String title, String what, Subscriber<BaseBean> subscriber) {
        // All eight details are strings passed in parameter order. Two adjacent arguments swapped
        // at a call site would still compile and be sent under the wrong names.
        schedule(apiInterface.createPerson(token(), address, age, do_time, money, phone, sex, title,
                what)).subscribe(subscriber);
    }

    public void createJob(String address, String age, String detail, String do_time, String education,
                          String money, String phone, String position, String sex, String title,
                          String what, Subscriber<BaseBean> subscriber) {
        // Eleven string fields follow the token in parameter order, so a misordered call compiles
        // silently, just as with createPerson.
        schedule(apiInterface.createJob(token(), address, age, detail, do_time, education, money,
                phone, position, sex, title, what)).subscribe(subscriber);
    }

    public void getStudyHeadList(Subscriber<StudyHeadBean> subscriber) {
        // Needs neither a token nor paging.
        schedule(apiInterface.getStudyHeadList()).subscribe(subscriber);
    }

    public void getStudyList(String types_id, int page, int limit, Subscriber<StudyListBean> subscriber) {
        schedule(apiInterface.getStudyList(types_id, page, limit)).subscribe(subscriber);
    }

    public void getVideo(String class_id, Subscriber<VideoBean> subscriber) {
        // ShowVideoActivity passes the class_id it read from its intent.
        schedule(apiInterface.getVideo(class_id)).subscribe(subscriber);
    }

    /**
     * School order (app/school/buy).
     */
    public void buyClass(String class_id, Subscriber<CreateOrderBean> subscriber) {
        // This uses the two-argument CreateOrder on ShopService, not the shop order one in
        // getCreateOrder. ShowVideoActivity feeds the result's out_trade_no into getSchoolPay.
        schedule(apiInterface.CreateOrder(token(), class_id)).subscribe(subscriber);
    }

    /**
     * School order payment (app/school/pay).
     */
    public void getSchoolPay(String order_sn, Subscriber<PlayBean> subscriber) {
        // ShowVideoActivity passes the out_trade_no from buyClass here as order_sn.
        schedule(apiInterface.getPay(token(), order_sn)).subscribe(subscriber);
    }

    /**
     * Uploads the image at filePath as part "file". The caller subscribes to the result.
     */
    public Observable<BaseBean> upFile(String filePath) {
        // The part's filename comes from this File; for example, a path ending in photos/a.jpg
        // sends a.jpg.
        File file = new File(filePath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // The Observable is scheduled but not subscribed, so no upload happens until the caller
        // subscribes.
        return schedule(apiInterface.upFile(token(), part));
    }
}
