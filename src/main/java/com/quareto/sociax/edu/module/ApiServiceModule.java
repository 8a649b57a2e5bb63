/*
 * Static methods that turn a Retrofit instance into implementations of the four API interfaces
 * through retrofit.create; both the per-service factories and DaggerApiComponent call them.
 */
package com.quareto.sociax.edu.module;

import com.quareto.sociax.edu.api.CommentService;
import com.quareto.sociax.edu.api.DownloadService;
import com.quareto.sociax.edu.api.FeedService;
import com.quareto.sociax.edu.api.PostService;

import retrofit2.Retrofit;

public class ApiServiceModule {

    /**
     * The endpoints come from the interface annotations; a null retrofit throws
     * NullPointerException at the create call.
     */
    public static FeedService provideFeedService(Retrofit retrofit) {
        return retrofit.create(FeedService.class);
    }

    public static CommentService provideCommentService(Retrofit retrofit) {
        return retrofit.create(CommentService.class);
    }

    public static DownloadService provideDownloadService(Retrofit retrofit) {
        return retrofit.create(DownloadService.class);
    }

    public static PostService providePostService(Retrofit retrofit) {
        return retrofit.create(PostService.class);
    }
}
