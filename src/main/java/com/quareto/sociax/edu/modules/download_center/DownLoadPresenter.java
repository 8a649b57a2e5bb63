/*
 * Loads pages of download records and deletes single records through DownLoadRepository, reporting
 * each outcome to the DownloadView. Both requests are added as subscriptions and answer on the
 * main thread. A status of 1 in the response body counts as success; any other status takes the
 * same view path as a failure for loading, or shows the server message as an error for deleting.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.edu.base.BaseListPresenter;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.modle.BaseJson;

import java.util.List;

public class DownLoadPresenter extends BaseListPresenter<DownLoadRepository,DownloadView> {

    public DownLoadPresenter(DownLoadRepository model, DownloadView view) {
        super(model, view);
    }

    @Override
    public void loadPage( final boolean isLoadMore, Long id) {
        // The id is used as the page argument with a fixed count of 10, and it must be non-null,
        // since fetchList takes a primitive long.
        addSubscription(model.fetchList(id,10).subscribe(new BaseSubscriber<BaseJson<List<DownLoadBean>>>() {
            @Override
            protected void onFailure(int code, String msg) {
                // A request failure and a non-1 status both end in showEmpty, so the view sees
                // them the same way.
                view.showEmpty();

            }

            @Override
            protected void onSuccess(int code, BaseJson<List<DownLoadBean>> listBaseJson) {
                if(listBaseJson.getStatus()==1){
                    view.onListLoaded(isLoadMore,listBaseJson.getData());
                }else {
                    view.showEmpty();
                }

            }
        }));

    }
    public void deleteRecord(final DownLoadBean downLoadBean){
        addSubscription(model.deleteRecord(downLoadBean.getId()).subscribe(new BaseSubscriber<BaseJson<Object>>() {
            @Override
            protected void onFailure(int code, String msg) {
                view.showError(msg);
            }

            @Override
            protected void onSuccess(int code, BaseJson<Object> objectBaseJson) {
                if(objectBaseJson.getStatus()==1){
                    // The server message is shown first, then deleteItem receives the bean
                    // captured when deleteRecord was called.
                    view.showMessage(objectBaseJson.getMsg());
                    view.deleteItem(downLoadBean);
                }else {
                    view.showError(objectBaseJson.getMsg());
                }

            }
        }));

    }
}
