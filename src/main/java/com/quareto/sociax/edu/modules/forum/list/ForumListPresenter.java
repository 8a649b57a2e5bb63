/*
 * Loads forum lists and sends follow changes through ForumModel, reporting results to
 * ForumListView. loadPage chooses its request by the view's forum type and passes the returned
 * data to onListLoaded. followWeiba sends the item's current follow flag and its id. Every request
 * is registered through addSubscription, and failures are shown as messages.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.base.BaseListPresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.modules.forum.ForumModel;
import com.quareto.sociax.edu.bean.BaseBean;
import com.quareto.sociax.t4.model.ModelWeiba;

import java.util.List;

public class ForumListPresenter extends BaseListPresenter<ForumModel, ForumListView> {
    public ForumListPresenter(ForumModel model, ForumListView view) {
        super(model, view);
    }

    @Override
    public void loadPage(final boolean refresh, Long page) {
        // Type 0 pages through the followed forums, other types load a whole category
        addSubscription((view.getForumType() != 0
                ? model.getWeibaListByCategory(view.getForumType())
                : model.getJoinedWeibas(page))
                .subscribe(new BaseSubscriber<List<ModelWeiba>>() {
            @Override
            protected void onFailure(int code, String message) {
                view.showMessage(message);
            }

            @Override
            protected void onSuccess(int code, List<ModelWeiba> data) {
                view.onListLoaded(refresh, data);
            }
        }));
    }

    public void followWeiba(final ModelWeiba weiba) {
        // A response with code 0 only shows its message. Any other code shows the error, flips the
        // item's follow flag and calls onFollowChanged, which posts the item to every list and
        // redraws.
        addSubscription(model.followWeiba(weiba.isFollow(), weiba.getWeiba_id()).subscribe(new BaseSubscriber<BaseBean>() {
            @Override
            protected void onFailure(int code, String message) {
                view.showMessage(message);
            }

            @Override
            protected void onSuccess(int code, BaseBean data) {
                if (data.getCode() == 0)
                    view.showMessage(data.getMessage());
                else {
                    view.showError(data.getMessage());
                    weiba.setFollow(!weiba.isFollow());
                    view.onFollowChanged(weiba);
                }
            }
        }));
    }
}
