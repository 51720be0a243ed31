/*
 * Declares the shop, cart, order, payment, address, profile, talent-board, favorites, history,
 * school and upload endpoints as one Retrofit interface. Each method maps to a single POST path
 * relative to the base URL Retrofit was built with, and returns an RxJava Observable of the
 * response bean. Most calls that touch a member's data pass the login token as a "token" HTTP
 * header, while the catalog and school listing calls send none. Form-encoded methods send each
 * @Field argument as a name/value pair, and the upload is multipart. A request is sent only when a
 * caller subscribes.
 */
package com.zenratro.DS.modle.net.net_retrofit.interfacce;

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
import com.zenratro.DS.view.activity.shop.ShopDetailBean;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ShopService {

    //获取商城列表
    @FormUrlEncoded
    @POST("app/shop/categoryList")
    Observable<ShopListBean> getShopList(@Field("category_id_2") int categoryId);
    //获取商品列表
    @FormUrlEncoded
    @POST("app/shop/goodsList")
    Observable<GoodsDataBean> getGoodsList(@Field("category_id_2") int categoryId);
//获取商品详情
    @FormUrlEncoded
    @POST("app/shop/goodsDetails")
    Observable<ShopDetailBean> getGoodsDetail(@Header("token") String token,
                                              @Field("goods_id") String good_id);

//    添加收货地址
    @FormUrlEncoded
    @POST("app/Member/createAddress")
    Observable<NetBaseBean> createAddrss(@Header("token") String token,
                                         @Field("consigner")String consigner, @Field("mobile")String mobile,
                                         @Field("phone")String phone, @Field("address")String address,
                                         @Field("zip_code")String zip_code, @Field("is_default")int is_default,
                                         @Field("province")String province,@Field("city")String city);

    /**
     * Sends the form fields of createAddrss plus the id of the address to update.
     */
    @FormUrlEncoded
    @POST("app/Member/updateAddress")
    Observable<NetBaseBean> updateAddrss(@Header("token") String token, @Field("id") int id,
                                         @Field("consigner")String consigner, @Field("mobile")String mobile,
                                         @Field("phone")String phone, @Field("address")String address,
                                         @Field("zip_code")String zip_code, @Field("is_default")int is_default,
                                         @Field("province")String province,@Field("city")String city);
//    添加商品到购物车
    @FormUrlEncoded
    @POST("app/shop/createCart")
    Observable<NetBaseBean> createCars(@Header("token") String token, @Field("count") String count,
                                       @Field("sku_id")String sku_id);

    //  购物车列表
    @FormUrlEncoded
    @POST("app/shop/cart")
    Observable<CartDataBean> getShoppCart(@Header("token") String token, @Field("page") int page,
                                          @Field("limit") int limit);

    /**
     * Removes cart entries by cart_id, sent as a string. The reply is read as BaseBean rather than
     * the NetBaseBean that the other cart calls use.
     */
    @FormUrlEncoded
    @POST("app/shop/deleteCart")
    Observable<BaseBean> deleteCart(@Header("token") String token,
                                            @Field("cart_id") String cart_id);

//    提交订单
    @FormUrlEncoded
    @POST("app/order/orderCreate")
    Observable<CreateOrderBean> CreateOrder(@Header("token") String token, @Field("goods_sku_list") String goods_sku_list,
                                      @Field("address_id") String address_id,@Field("leavemessage") String leavemessage);
    //    提交订单
    @FormUrlEncoded
    @POST("app/school/buy")
    Observable<CreateOrderBean> CreateOrder(@Header("token") String token, @Field("class_id") String class_id);


    /**
     * Pays for a school class order by its order_sn. It shares the name getPay with the next
     * method, and Java picks by argument list: token plus one string goes to app/school/pay, and
     * token, string and int go to app/pay/payment.
     */
    @FormUrlEncoded
    @POST("app/school/pay")
    Observable<PlayBean> getPay(@Header("token") String token, @Field("order_sn") String order_sn);

    /**
     * Requests payment data for out_trade_no. The int type is sent unchanged as the type field.
     */
    @FormUrlEncoded
    @POST("app/pay/payment")
    Observable<PlayBean> getPay(@Header("token") String token, @Field("out_trade_no") String out_trade_no,
                                @Field("type") int type);
//获取我的订单
    @FormUrlEncoded
    @POST("app/order/orderList")
    Observable<OrderListBean> getOrderList(@Header("token") String token,@Field("type") String status,
                                           @Field("page") int page,
                                           @Field("limit") int limit);

    //    关闭订单
    @FormUrlEncoded
    @POST("app/order/orderClose")
    Observable<BaseBean> closeOrder(@Header("token") String token,
                                            @Field("order_id") String order_id);

    //取消订单
    @FormUrlEncoded
    @POST("app/order/orderCancel")
    Observable<BaseBean> cancelOrder(@Header("token") String token,
                                            @Field("order_id") String order_id,
                                            @Field("order_goods_id") String order_goods_id,
                                            @Field("refund_type") String refund_type,
                                            @Field("refund_require_money") String refund_require_money,
                                            @Field("refund_reason") String refund_reason);

    //    获取订单详情
    @FormUrlEncoded
    @POST("app/order/orderDetail")
    Observable<MyOrderDetail> getOrderDetail(@Header("token") String token, @Field("order_id") String order_id);

//    获取地址
    @POST("app/Member/addressList")
    Observable<AddressBean> getAddress(@Header("token") String token);


    //    获取个人信息
    @POST("app/member/userInfo")
    Observable<UserInfoBean> getUserInfo(@Header("token") String token);

    //修改个人信息
    @FormUrlEncoded
    @POST("app/member/updateUserInfo")
    Observable<NetBaseBean> updateUserInfo(@Header("token") String token,
                                           @Field("headimg") String headimg, @Field("realname") String realname,
                                           @Field("username") String username, @Field("sex") int sex,
                                           @Field("telphone") String telphone,
                                   @Field("location") String location);


    /**
     * Pages through person entries on the talent board. page and limit go into the form unchanged,
     * and the code supplies no defaults.
     */
    @FormUrlEncoded
    @POST("app/Talent/personList")
    Observable<PeopleBean> getPeopleList(@Header("token") String token, @Field("page") int page,
                                         @Field("limit") int limit);

    /**
     * Pages through company entries on the talent board, with the same page and limit handling as
     * getPeopleList.
     */
    @FormUrlEncoded
    @POST("app/Talent/companyList")
    Observable<PositionBean> getPositionList(@Header("token") String token, @Field("page") int page,
                                             @Field("limit") int limit);

    /**
     * Pages through the member's favorites and returns them as a CollectBean.
     */
    @FormUrlEncoded
    @POST("app/shop/myFavorites")
    Observable<CollectBean> getCollectList(@Header("token") String token, @Field("page") int page,
                                             @Field("limit") int limit);

    /**
     * Shares its fields, fav_id and log_msg, with AddCollect below. Only the path differs, so
     * swapping the two calls would reverse the action.
     */
    @FormUrlEncoded
    @POST("app/shop/cancelFavorites")
    Observable<NetBaseBean> cancelCollect(@Header("token") String token,
                               @Field("fav_id") String fav_id,
                               @Field("log_msg") String log_msg);
    @FormUrlEncoded
    @POST("app/shop/favoritesGoods")
    Observable<NetBaseBean> AddCollect(@Header("token") String token,
                                          @Field("fav_id") String fav_id,
                                          @Field("log_msg") String log_msg);


    /**
     * Pages through the member's visit history with the same page and limit fields as the other
     * list calls.
     */
    @FormUrlEncoded
    @POST("app/member/visitHistory")
    Observable<HostoryBean> getHostoryList(@Header("token") String token, @Field("page") int page,
                                             @Field("limit") int limit);

    @POST("app/Talent/banner")
    Observable<BannerBean> getbanner(@Header("token") String token);

    /**
     * Posts a person entry to the talent board. Every value, including age and sex, is sent as a
     * string exactly as given.
     */
    @FormUrlEncoded
    @POST("app/Talent/personCreate")
    Observable<BaseBean> createPerson(@Header("token") String token, @Field("address") String address,
                                     @Field("age") String age,@Field("do_time") String do_time,
                                     @Field("money") String money,@Field("phone") String phone,
                                     @Field("sex") String sex,
                                     @Field("title") String title,
                                     @Field("what") String what);

    /**
     * Posts a company job entry. It uses the same string-only form as createPerson, plus detail,
     * education and position.
     */
    @FormUrlEncoded
    @POST("app/Talent/companyCreate")
    Observable<BaseBean> createJob(@Header("token") String token, @Field("address") String address,
                             @Field("age") String age,@Field("detail") String detail,
                             @Field("do_time") String do_time,@Field("education") String education,
                             @Field("money") String money,@Field("phone") String phone,
                             @Field("position") String position,
                             @Field("sex") String sex,
                             @Field("title") String title,
                             @Field("what") String what);


    /**
     * Sends no token and no body, so Retrofit builds an empty POST.
     */
    @POST("app/school/headlist")
    Observable<StudyHeadBean> getStudyHeadList();

    /**
     * Lists school classes for one types_id, paged by page and limit. It sends no token.
     */
    @FormUrlEncoded
    @POST("app/school/classlist")
    Observable<StudyListBean> getStudyList(@Field("types_id") String types_id, @Field("page") int page,
                                           @Field("limit") int limit);

    /**
     * Fetches the video data for one class_id without a token.
     */
    @FormUrlEncoded
    @POST("app/school/item")
    Observable<VideoBean> getVideo(@Field("class_id") String class_id);

    @Multipart
    @POST("app/upload/uploadFile")
    Observable<BaseBean> upFile(@Header("token") String token, @Part MultipartBody.Part file);



}
