/*
 * Retrofit declarations for reading feeds: every method issues a GET to the relative path api.php
 * and returns the response body as a String inside an RxJava Observable, leaving parsing to the
 * caller. The first six query parameters are common to every method, with mod and act selecting
 * the server action and the OAuth token pair, api_type and api_version passed along unchanged. The
 * methods differ only in the extra query keys they append, such as app, cid, weiba_id, uid,
 * max_id, min_id, page and count. No request is sent until the returned Observable is subscribed.
 */
package com.quareto.sociax.edu.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit leaves a String query key out of the URL when its value is null, so a null app or token
 * simply drops that key; int and long values can never be null and are always written in decimal,
 * so a cursor of 0 is sent as min_id=0 or max_id=0 rather than omitted, and count 20 becomes
 * count=20.
 */
public interface FeedService {

    /**
     * Base request with only the six shared parameters; Retrofit appends them in declaration
     * order, so the URL reads api.php?mod=…&act=…&oauth_token=… followed by the secret, api_type
     * and api_version.
     */
    @GET("api.php")
    Observable<String> fetchFeeds(@Query("mod") String mod,
                                    @Query("act") String act,
                                    @Query("oauth_token") String oauth_token,
                                    @Query("oauth_token_secret") String oauth_token_secret,
                                    @Query("api_type") String api_type,
                                    @Query("api_version") String api_version);


    /**
     * Adds max_id and count after the shared six, both primitives and therefore always present;
     * with max_id 500 and count 10 the query ends in &max_id=500&count=10. The after-style methods
     * below page with min_id instead, fetchUserAppFeedsAfter adds uid as well, and
     * fetchAppFeedsPage pages by page number.
     */
    @GET("api.php")
    Observable<String> fetchFeedsBefore(@Query("mod") String mod,
                                @Query("act") String act,
                                @Query("oauth_token") String oauth_token,
                                @Query("oauth_token_secret") String oauth_token_secret,
                                @Query("api_type") String api_type,
                                @Query("api_version") String api_version,
                                @Query("max_id") long max_id,
                                @Query("count") int count);


    /**
     * @param app 应用名称
     */
    @GET("api.php")
    Observable<String> fetchAppFeeds(@Query("mod") String mod,
                                    @Query("act") String act,
                                    @Query("oauth_token") String oauth_token,
                                    @Query("oauth_token_secret") String oauth_token_secret,
                                    @Query("api_type") String api_type,
                                    @Query("api_version") String api_version,
                                    @Query("app") String app);


    /**
     * @param app 应用名称
     * @param cid 分类id
     */
    @GET("api.php")
    Observable<String> fetchAppFeedsByCategory(@Query("mod") String mod,
                                     @Query("act") String act,
                                     @Query("oauth_token") String oauth_token,
                                     @Query("oauth_token_secret") String oauth_token_secret,
                                     @Query("api_type") String api_type,
                                     @Query("api_version") String api_version,
                                     @Query("app") String app,
                                     @Query("cid") int cid);


    /**
     * @param app 应用名称
     */
    @GET("api.php")
    Observable<String> fetchAppFeedsAfter(@Query("mod") String mod,
                                      @Query("act") String act,
                                      @Query("oauth_token") String oauth_token,
                                      @Query("oauth_token_secret") String oauth_token_secret,
                                      @Query("api_type") String api_type,
                                      @Query("api_version") String api_version,
                                      @Query("app") String app,
                                      @Query("min_id") long min_id,
                                      @Query("count") int count);

    /**
     * @param app 应用名称
     */
    @GET("api.php")
    Observable<String> fetchUserAppFeedsAfter(@Query("mod") String mod,
                                          @Query("act") String act,
                                          @Query("oauth_token") String oauth_token,
                                          @Query("oauth_token_secret") String oauth_token_secret,
                                          @Query("api_type") String api_type,
                                          @Query("api_version") String api_version,
                                          @Query("app") String app,
                                          @Query("min_id") long min_id,
                                          @Query("count") int count,
                                          @Query("uid") int uid);

    /**
     * 获取该吧下的贴子
     * @param weiba_id 贴吧id
     */
    @GET("api.php")
    Observable<String> fetchWeibaFeeds(@Query("mod") String mod,
                                      @Query("act") String act,
                                      @Query("oauth_token") String oauth_token,
                                      @Query("oauth_token_secret") String oauth_token_secret,
                                      @Query("api_type") String api_type,
                                      @Query("api_version") String api_version,
                                      @Query("app") String app,
                                       @Query("weiba_id") int weiba_id);


    /**
     * Page-number paging, with page as a long and count as an int, both always in the query.
     * Unlike DownloadService.listDownloads, page and count go in the URL here, not in a form
     * body.
     */
    @GET("api.php")
    Observable<String> fetchAppFeedsPage(@Query("mod") String mod,
                                              @Query("act") String act,
                                              @Query("oauth_token") String oauth_token,
                                              @Query("oauth_token_secret") String oauth_token_secret,
                                              @Query("api_type") String api_type,
                                              @Query("api_version") String api_version,
                                              @Query("app") String app,
        @Query("page") long page,
        @Query("count") int count);

}
