/*
 * Loads one page of forum posts for the view's category. It picks the request from the category
 * and order, runs it off the main thread, and reports either the list or the error message back to
 * the view.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.base.BaseListPresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.modules.forum.ForumModel;
import com.quareto.sociax.t4.model.ModelPost;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostListPresenter extends BaseListPresenter<ForumModel, PostListView> {

    public PostListPresenter(ForumModel model, PostListView view) {
        super(model, view);
    }

    @Override
    public void loadPage(final boolean isRefresh, Long bid) {
        Observable<List<ModelPost>> observable;
        // The hot category ignores order. Otherwise order 0 selects the plain request and any
        // other value selects the paged one. Example: category "x" with order 2 calls
        // getPostListPaged("x", bid, 2).
        if (view.getCategory().equals("getHotWeibaPost")) {
            observable = model.getPostListAlt(view.getCategory(), bid);
        } else {
            if (view.getOrder() == 0) {
                observable = model.getPostList(view.getCategory(), bid);
            } else {
                observable = model.getPostListPaged(view.getCategory(), bid, view.getOrder());
            }
        }
        // Work starts on a new thread and results arrive on the Android main thread, so the view
        // callbacks may touch widgets. The subscription is registered through addSubscription with
        // the base presenter.
        addSubscription(observable
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ModelPost>>() {
                    @Override
                    protected void onFailure(int code, String msg) {
                        // On failure only a message is shown, and the current list is left as it
                        // was.
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(int code, List<ModelPost> modelPosts) {
                        // The flag passed to loadPage goes to the view unchanged.
                        view.onListLoaded(isRefresh, modelPosts);
                    }
                }));
    }
}
