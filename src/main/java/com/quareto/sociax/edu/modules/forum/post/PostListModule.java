/*
 * Holds the view for one fragment. It creates a ForumModel from ApiServices and a
 * PostListPresenter bound to that view, returning a new object on every call.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

public class PostListModule {
    private final PostListView view;

    public PostListModule(PostListView view) {
        this.view = view;
    }

    public ForumModel provideModel(ApiServices apiServices) {
        return new ForumModel(apiServices);
    }

    public PostListPresenter providePresenter(ForumModel model) {
        return new PostListPresenter(model, view);
    }
}
