/*
 * Request contract in which every operation returns nothing and takes an okhttp3 Callback as its
 * last parameter, so results arrive only asynchronously through that callback's onResponse or
 * onFailure. The interface fixes only the parameters each request needs, while building the URL,
 * choosing the method and encoding the arguments are left to the implementation. Ids are typed as
 * int in some operations and as String in others, so callers must convert to the type each
 * signature asks for.
 */
package com.zenratro.DS.modle.net.impl;

import okhttp3.Callback;

public interface GetImpl {


    /**
     * Takes no argument besides the callback.
     */
    void getLaunchAdImage(Callback callback);

    // 首页列表
    void getMainList(int cityId,
                     int sort,
                     Callback callback);

    // 获取城市
    void getCity(String client,
                 double longitude,
                 double latitude,
                 String currentCity,
                 Callback callback);

    // 漫画详情
    void getComicDetail(int user_id,
                        Callback callback);

    // 查询章节是否已经购买
    void checkIsBought(int user_id,
                       int comic_id,
                       Callback callback);

    // 购买漫画
    void buyComic(int user_id,
                  Integer chapters,
                  int comic_id,
                  Callback callback);

    // 注册
    void register(String phone,
                  String code,
                  String password,
                  String real_code,
                  final String invite_code,
                  Callback callback);

    // 登录
    void login(String phone,
               String password,
               String messageType,
               String messageToken,
               Callback callback);

    // 忘记密码
    void forgetPwd(String phone,
                   String password,
                   String forgetType,
                   Callback callback);

    // 判断是否是vip
    void checkIsVip(int user_id,
                    Callback callback);

    // 开通vip
    void toVip(int user_id,
               int month,
               Callback callback);

    /**
     * The payment attributes travel as one preformatted string, so the caller must build that
     * string completely before calling.
     */
    void callPay(String attributes,
                 Callback callback);

    /**
     * The fee is an int, so any fractional amount must be converted into whole units by the
     * caller.
     */
    void callWapPay(int totalFee,
                    int user_id,
                    String product_name,
                    Callback callback);

    // 查询购买的漫画
    void getBoughtHistory(int user_id, int page, Callback callback);


    // 职位列表
    void allRecruit(String userId, String keyword, Callback callback);

    /**
     * Combines paging, a type filter, a keyword and a location given as double latitude and
     * longitude plus a city name.
     */
    void intoRecruit(int pageNum,
                     int en,
                     int typeId,
                     String keyword,
                     String id,
                     double latitude,
                     double longitude,
                     String city,
                     Callback callback);

    /**
     * Has the same parameter list as the method of the same name in PostImpl.
     */
    void scan2Attention(String userId, String keyword, String goodId, String sourceType, String operateSource, Callback callback);
    /**
     * Same signature as goEditInfo in PostImpl.
     */
    void goEditInfo(String key, String userId, Callback callback);


    /**
     * The user id is an int here while the page-like value is also an int and the other filters
     * are strings.
     */
    void intoProduction(String homeTab, int goViewUserId, String feel_num, int page, String sourceSecond, String c, Callback callback);
    /**
     * Every argument is a String, including the ids.
     */
    void StoreDetail(String sourceType, String keyword, String modelId, String userId, Callback callback);

    /**
     * Takes both a page index and a page size, so the caller decides how many items each page
     * holds.
     */
    void intoTech(int typeId, int upType, int sourceType, int pageIndex, int pageSize, String key, String operateSource, Callback callback);


    /**
     * The first parameter is named by a single letter.
     */
    void intoSearch(String a, String city, String homeTab, String sourceSecond, Callback callback);

    //兼职详情
    void RecruitDetail(String userId, String sourceType, String modelId, Callback callback);

    /**
     * The id, request type and current city are all passed as strings.
     */
    void intoRecommend(String gId, String requestType, String currentCity, Callback callback);

    /**
     * Every argument is a String.
     */
    void changeRecommend(String major, String feelType, String comment, String deviceType, Callback callback);

    //搜索记录
    void submitSearch(String userId, String key, String searchType, int cityId, String sourceSecond, String homeTab, String imei, Callback callback);

    //删除记录
    void removeSearch(String userId, String deviceId, String key, String currentCity, Callback callback);

    /**
     * Takes only a request type besides the callback.
     */
    void homeShow(String requestType, Callback callback);

    //评论详情
    void commentDetail(String goViewUserId, String sourceType, String searchType, String sourceTypeCheck, Callback callback);

    //点赞记录
    void getGood(String gId, String goodId, String sourceType, Callback callback);

    /**
     * All four filters are strings, including ones that look numeric.
     */
    void getComment(String sort, String sortSecond, String en, String name, Callback callback);

    //查询城市
    void searchArea(String key, String status, String id, Callback callback);

    //保存城市
    void intoArea(String areaArea, double longitude, double latitude, String areaTwo, Callback callback);

    //保存个人信息
    void saveInfo(String areaArea, String source, int code, String body, String result, int status, String id, Callback callback);

    /**
     * Shares its name with PostImpl.myAttentionStore but takes a different parameter list.
     */
    void myAttentionStore(String sourceSecond, String attentionType, String currentCity, Callback callback);
}
