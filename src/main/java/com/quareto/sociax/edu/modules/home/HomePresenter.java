/*
 * Connects HomeModel to the HomeView for loading the home screen.
 */
package com.quareto.sociax.edu.modules.home;

import com.quareto.sociax.edu.base.BasePresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.bean.HomeBean;

public class HomePresenter extends BasePresenter<HomeModel,HomeView> {

    public HomePresenter(HomeModel homeModel, HomeView homeView) {
        super(homeModel, homeView);
    }

    /**
     * Subscribes to one home fetch and registers the subscription through the base presenter. A
     * successful result goes to showHome, and a failure's message goes to showMessage.
     */
    public void loadHome() {
        addSubscription(model.fetchHome()
                .subscribe(new BaseSubscriber<HomeBean>() {
                    @Override
                    protected void onFailure(int errorCode, String errorMsg) {
                        view.showMessage(errorMsg);
                    }

                    @Override
                    protected void onSuccess(int code, HomeBean data) {
                        view.showHome(data);
                    }
                }));
    }
}
