/*
 * Bundles the four Retrofit-backed API interfaces (feeds, comments, downloads, posts) into one
 * object, so callers get them together; each is set once by the constructor and then only read
 * back.
 */
package com.quareto.sociax.edu.api;

public class ApiServices {

    private FeedService feedService;
    private CommentService commentService;
    private DownloadService downloadService;
    private PostService postService;

    /**
     * Stores the arguments as given without checking them for null, so a null service shows up
     * only when its getter's result is used.
     */
    public ApiServices(FeedService feedService, CommentService commentService, DownloadService downloadService, PostService postService) {
        this.feedService = feedService;
        this.commentService = commentService;
        this.downloadService = downloadService;
        this.postService = postService;
    }

    public FeedService getFeedService() {
        return feedService;
    }

    public CommentService getCommentService() {
        return commentService;
    }

    public DownloadService getDownloadService() {
        return downloadService;
    }

    public PostService getPostService() {
        return postService;
    }
}
