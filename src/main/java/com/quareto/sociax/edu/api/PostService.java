/*
 * Retrofit declarations for writing content: publishing a comment and uploading images, both as
 * POSTs to api.php with the shared mod, act, OAuth and api parameters in the URL. Unlike the read
 * services, responses are converted into BaseJson wrappers, an Object payload for comments and a
 * list of UploadImgResponseBean for uploads, so the Retrofit instance needs a converter able to
 * build those types.
 */
package com.quareto.sociax.edu.api;

import com.quareto.sociax.edu.bean.UploadImgResponseBean;
import com.quareto.sociax.modle.BaseJson;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * publishComment puts its comment fields in a url-encoded body, where Retrofit skips a null
 * ifShareFeed or attach_id but always writes the int fields, so to_comment_id 0 is sent as
 * to_comment_id=0; uploadImages sends a multipart body in which each element of images becomes its
 * own part, so each part must already carry its own name and filename headers.
 */
public interface PostService {

    /**
     * 发表评论
     * @param app 应用名
     * @param post_id 评论应用中对象的主键ID
     * @param content 评论内容
     * @param to_comment_id 要回复的评论的ID
     * @param from 平台来源
     * @param ifShareFeed 是否评论转发微博
     * @param attach_id 附件id
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<BaseJson<Object>> publishComment(@Query("mod") String mod,
                                               @Query("act") String act,
                                               @Query("oauth_token") String oauth_token,
                                               @Query("oauth_token_secret") String oauth_token_secret,
                                               @Query("api_type") String api_type,
                                               @Query("api_version") String api_version,
                                               @Query("app") String app,
                                               @Field("post_id") int post_id,
                                               @Field("content") String content,
                                               @Field("to_comment_id") int to_comment_id,
                                               @Field("from") int from,
                                               @Field("ifShareFeed") String ifShareFeed,
                                               @Field("attach_id") String attach_id);

    /**
     * 上传图片(可多图上传)
     * @param images 拼接formData
     */
    @Multipart
    @POST("api.php")
    Observable<BaseJson<List<UploadImgResponseBean>>> uploadImages(
            @Query("mod") String mod,
            @Query("act") String act,
            @Query("oauth_token") String oauth_token,
            @Query("oauth_token_secret") String oauth_token_secret,
            @Query("api_type") String api_type,
            @Query("api_version") String api_version,
            @Query("app") String app,
            @Part List<MultipartBody.Part> images
    );
}
