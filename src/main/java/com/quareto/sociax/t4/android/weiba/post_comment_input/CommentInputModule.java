/*
 * Supplies the model from ApiServices, and the presenter from a model plus the view given at
 * construction, which ActivityCommentInput passes as itself.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import com.quareto.sociax.edu.api.ApiServices;

public class CommentInputModule {
    private final CommentInputView view;

    public CommentInputModule(CommentInputView view) {
        this.view = view;
    }

    CommentInputPresenter providePresenter(CommentInputModel model){
        return new CommentInputPresenter(model, view);
    }

    CommentInputModel provideModel(ApiServices apiServices){
        return new CommentInputModel(apiServices);
    }
}
