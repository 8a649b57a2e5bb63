/*
 * Connects ForumModel to ForumView for the forum home. loadHome subscribes to the home request and
 * hands either the parsed bean or the failure message to the view, registering the subscription
 * through BasePresenter's addSubscription.
 */
package com.quareto.sociax.edu.modules.forum;

import com.quareto.sociax.edu.base.BasePresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.bean.ForumHomeBean;

public class ForumPresenter extends BasePresenter<ForumModel, ForumView> {

    public ForumPresenter(ForumModel model, ForumView view) {
        super(model, view);
    }

    public void loadHome() {
        addSubscription(model.getForumHome().subscribe(new BaseSubscriber<ForumHomeBean>() {
            @Override
            protected void onFailure(int code, String msg) {
                view.showMessage(msg);
            }

            @Override
            protected void onSuccess(int code, ForumHomeBean data) {
                view.showForumHome(data);
            }
        }));
    }
}
