/*
 * Fetches forum categories from ForumModel and hands them to the view, registering the
 * subscription through addSubscription.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.base.BasePresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.bean.ForumTypeBean;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import java.util.List;

public class ForumTypePresenter extends BasePresenter<ForumModel, ForumTypeView> {

    public ForumTypePresenter(ForumModel model, ForumTypeView view) {
        super(model, view);
    }

    public void loadTypes() {
        addSubscription(model.getWeibaCategories().subscribe(
                new BaseSubscriber<List<ForumTypeBean>>() {
                    @Override
                    protected void onFailure(int code, String message) {
                        // On failure the presenter only shows the message; it does not change the
                        // view's empty layout here.
                        view.showMessage(message);
                    }

                    @Override
                    protected void onSuccess(int code, List<ForumTypeBean> result) {
                        // The first category is preselected so the tabs start with a highlighted
                        // entry that matches page 0. An empty list is passed on unchanged.
                        if (!result.isEmpty()) {
                            result.get(0).setSelected(true);
                        }
                        view.showTypes(result);
                    }
                }
        ));
    }
}
