/*
 * Second request contract in the same style as GetImpl: each operation returns nothing and
 * delivers its outcome through the okhttp3 Callback passed last. Every parameter is a String, so
 * numeric ids and page numbers must be converted to text by the caller. Several names also appear
 * in GetImpl, sometimes with the same parameters and sometimes not.
 */
package com.zenratro.DS.modle.net.impl;

import okhttp3.Callback;

public interface PostImpl {

    // 登录
    public void login(String name,
                      String passwd,
                      String type,
                      String client,
                      Callback callback);

    /**
     * Same parameters as GetImpl.goEditInfo.
     */
    public void goEditInfo(String key, String userId, Callback callback);

    /**
     * Same parameters as GetImpl.scan2Attention.
     */
    public void scan2Attention(String userId, String keyword, String goodId, String sourceType, String operateSource, Callback callback);

    /**
     * Differs from GetImpl.myAttentionStore: this one takes a user id and a page number as text.
     */
    public void myAttentionStore(String source, String userId, String page, Callback callback);

    public void getStoreList(String sourceType, String keyword, Callback callback);

    public void getStoreTypeList(String source, String userId, Callback callback);

    public void myAttentionTech(String sourceType, String goViewUserId, String keyword, Callback callback);

    public void getTechList(String sourceType, String keyword, Callback callback);

    public void getTechTypeList(String source, String userId, Callback callback);

    public void AttentionMeStore(String source, String userId, String id, Callback callback);

    /**
     * Takes the same three values as AttentionMeStore plus one extra string.
     */
    public void AttentionMeDelete(String source, String userId, String id, String sourceSecond, Callback callback);

    public void wait2Add(String userId, String keyword, String sourceType, Callback callback);

    public void wait2AddAgree(String userId, String keyword, String url, String id, Callback callback);

    public void wait2AddRemove(String userId, String sourceType, String loadType, String keyword, Callback callback);

    public void getCompleteStore(String sourceType, String keyword, String id, Callback callback);

    public void getApplyList(String userId, String status, Callback callback);

    public void deleteApply(String userId, String id, String status, Callback callback);

    public void changePassWord(String userId, String keyword, String suggestion, String id, Callback callback);


    public void attentionTH(String userId, String id, String source, String sourceType, Callback callback);

    /**
     * Takes a file name as a string, not file contents.
     */
    public void applyStore(String sourceSecond, String fileName, String id, String status, Callback callback);

    /**
     * Same parameter list as applyStore.
     */
    public void applyTexh(String sourceSecond, String fileName, String id, String status, Callback callback);
}
