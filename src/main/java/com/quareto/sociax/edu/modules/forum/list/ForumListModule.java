/*
 * Supplies the forum list objects: a ForumModel built over the api services, and a
 * ForumListPresenter tied to the view given at construction.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

public class ForumListModule {
    private final ForumListView view;

    public ForumListModule(ForumListView view) {
        this.view = view;
    }

    public ForumListPresenter providePresenter(ForumModel model) {
        return new ForumListPresenter(model, view);
    }

    public ForumModel provideModel(ApiServices api) {
        return new ForumModel(api);
    }
}
