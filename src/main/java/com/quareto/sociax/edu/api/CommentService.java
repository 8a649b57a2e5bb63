/*
 * Retrofit declarations for reading comments from the relative path api.php, with mod and act
 * choosing the server action; responses are delivered as String values inside RxJava Observables.
 */
package com.quareto.sociax.edu.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CommentService {

    @GET("api.php")
    Observable<String> fetchComments(@Query("mod") String mod,
                                         @Query("act") String act,
                                         @Query("oauth_token") String oauth_token,
                                         @Query("oauth_token_secret") String oauth_token_secret,
                                         @Query("api_type") String api_type,
                                         @Query("api_version") String api_version);

    @FormUrlEncoded
    @POST("api.php")
    Observable<String> fetchCommentsPage(@Query("mod") String mod,
                                     @Query("act") String act,
                                     @Query("oauth_token") String oauth_token,
                                     @Query("oauth_token_secret") String oauth_token_secret,
                                     @Query("api_type") String api_type,
                                     @Query("api_version") String api_version,
    @Query("max_id") long max_id, @Query("count") int count,
                                     @Field("cid") int cid);
}
