/*
 * Dagger-style factory that assembles an ApiServices from four service providers. It keeps the
 * providers from construction and queries them again on every get(), so it never reuses an
 * ApiServices instance.
 */
package com.quareto.sociax.edu.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServicesFactory implements Factory<ApiServices> {
    private final Provider<FeedService> feedServiceProvider;
    private final Provider<CommentService> commentServiceProvider;
    private final Provider<DownloadService> downloadServiceProvider;
    private final Provider<PostService> postServiceProvider;

    public ApiServicesFactory(Provider<FeedService> feedServiceProvider, Provider<CommentService> commentServiceProvider, Provider<DownloadService> downloadServiceProvider, Provider<PostService> postServiceProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // accepted here and fails later with a NullPointerException inside get().
        assert feedServiceProvider != null;
        this.feedServiceProvider = feedServiceProvider;
        assert commentServiceProvider != null;
        this.commentServiceProvider = commentServiceProvider;
        assert downloadServiceProvider != null;
        this.downloadServiceProvider = downloadServiceProvider;
        assert postServiceProvider != null;
        this.postServiceProvider = postServiceProvider;
    }

    @Override
    public ApiServices get() {
        // Calls the providers in argument order (feed, comment, download, post); whether the
        // services are fresh or shared depends on the providers passed in.
        return new ApiServices(feedServiceProvider.get(), commentServiceProvider.get(), downloadServiceProvider.get(), postServiceProvider.get());
    }

    public static Factory<ApiServices> create(Provider<FeedService> feedServiceProvider, Provider<CommentService> commentServiceProvider, Provider<DownloadService> downloadServiceProvider, Provider<PostService> postServiceProvider) {
        return new ApiServicesFactory(feedServiceProvider, commentServiceProvider, downloadServiceProvider, postServiceProvider);
    }
}
