/*
 * Supplies the info list's objects. It creates a HomeModel on the given ApiServices and a
 * presenter pairing that model with the view passed in; each call returns a new instance.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.home.HomeModel;

public class InfoListModule {
    private final InfoListView view;

    public InfoListModule(InfoListView view) {
        this.view = view;
    }

    public InfoListPresenter providePresenter(HomeModel model) {
        return new InfoListPresenter(model, view);
    }

    public HomeModel provideHomeModel(ApiServices apiServices) {
        return new HomeModel(apiServices);
    }
}
