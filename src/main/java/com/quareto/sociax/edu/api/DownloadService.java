/*
 * A Retrofit interface for the download center's api.php calls. The route and the common values
 * (those ApiParams.common builds) go in the URL query, and the call's own arguments go in the form
 * body. Each call returns an RxJava Observable that unwraps the BaseJson reply.
 */
package com.quareto.sociax.edu.api;

import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.modle.BaseJson;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DownloadService {

    /**
     * 获取下载列表
     * @param page 当前页
     * @param count 当前页显示记录数
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseJson<List<DownLoadBean>>> listDownloads(@Query("mod") String mod,
                                    @Query("act") String act,
                                    @Query("oauth_token") String oauth_token,
                                    @Query("oauth_token_secret") String oauth_token_secret,
                                    @Query("api_type") String api_type,
                                    @Query("api_version") String api_version,
                                    @Field("page") long page,
                                    @Field("count") int count);

    /**
     * 将附件添加到下载管理器中
     * @param attach_id 要下载的附件ID
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseJson<Object>> downloadAttachment(@Query("mod") String mod,
                                              @Query("act") String act,
                                              @Query("oauth_token") String oauth_token,
                                              @Query("oauth_token_secret") String oauth_token_secret,
                                              @Query("api_type") String api_type,
                                              @Query("api_version") String api_version,
                                              @Field("attach_id") int attach_id);


}
