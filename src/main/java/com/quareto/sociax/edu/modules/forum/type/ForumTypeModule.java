/*
 * Builds the presenter and the model for the forum-type screen. It keeps the view it was created
 * with, so every presenter it makes reports to that same view.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

public class ForumTypeModule {

    private final ForumTypeView view;

    public ForumTypeModule(ForumTypeView view) {
        this.view = view;
    }

    public ForumTypePresenter providePresenter(ForumModel model) {
        return new ForumTypePresenter(model, view);
    }

    public ForumModel provideModel(ApiServices dataSource) {
        return new ForumModel(dataSource);
    }
}
