/*
 * Fetches one page of information items for the view's category. loadPage calls
 * HomeModel.fetchNews with the maxId cursor and getCateId. A success goes to view.onListLoaded and
 * a failure's message to view.showMessage.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.base.BaseListPresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.modules.home.HomeModel;
import com.quareto.sociax.t4.model.ModelInformationCateList;

import java.util.List;

public class InfoListPresenter extends BaseListPresenter<HomeModel, InfoListView> {
    public InfoListPresenter(HomeModel model, InfoListView view) {
        super(model, view);
    }

    @Override
    public void loadPage(final boolean refresh, Long maxId) {
        // Registering the subscription through addSubscription hands its lifetime to the base
        // presenter.
        addSubscription(model.fetchNews(maxId, view.getCateId()).subscribe(new BaseSubscriber<List<ModelInformationCateList>>() {
            @Override
            protected void onFailure(int code, String errorMsg) {
                view.showMessage(errorMsg);
            }

            @Override
            protected void onSuccess(int code, List<ModelInformationCateList> dataBean) {
                // The refresh flag is passed through unchanged, so the view decides what it means.
                view.onListLoaded(refresh, dataBean);
            }
        }));
    }
}
