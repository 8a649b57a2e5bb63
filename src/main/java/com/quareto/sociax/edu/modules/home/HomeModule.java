/*
 * Holds the view the home screen reports to and builds the model and presenter. Every presenter it
 * creates gets that same view.
 */
package com.quareto.sociax.edu.modules.home;

import com.quareto.sociax.edu.api.ApiServices;

public class HomeModule {

    private final HomeView view;;

    public HomeModule(HomeView view) {
        this.view = view;
    }

    public HomePresenter providePresenter(HomeModel model) {
        return new HomePresenter(model, view);
    }

    public HomeModel provideModel(ApiServices api) {
        return new HomeModel(api);
    }
}
