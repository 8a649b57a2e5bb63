/*
 * Holds the view that presenters report to, and builds the model and presenter; each
 * providePresenter call pairs the given model with that same stored view.
 */
package com.quareto.sociax.edu.modules.forum;

import com.quareto.sociax.edu.api.ApiServices;

public class ForumModule {

    private final ForumView view;

    public ForumModule(ForumView view) {
        this.view = view;
    }


    public ForumPresenter providePresenter(ForumModel model) {
        return new ForumPresenter(model, view);
    }

    public ForumModel provideModel(ApiServices service) {
        return new ForumModel(service);
    }

}
