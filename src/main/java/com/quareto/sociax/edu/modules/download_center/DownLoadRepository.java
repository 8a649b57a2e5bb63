/*
 * Wraps the download endpoints of the API's DownloadService: one call lists a page of download
 * records and the other deletes one record by id. Each call sends the current OAuth token and
 * secret along with fixed literal arguments.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.api.ApiParams;
import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.api.DownloadService;
import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.modle.BaseJson;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownLoadRepository {
    DownloadService api;
    public DownLoadRepository(ApiServices api){
        // Only the DownloadService taken from ApiServices is kept.
        this.api=api.getDownloadService();

    }
    Observable<BaseJson<List<DownLoadBean>>> fetchList(long page,int count){
        // Work runs on a new thread and results arrive on the Android main thread, so subscribers
        // may update views directly; deleteRecord uses the same scheduling.
        return api.listDownloads("User","downList", ApiParams.getOauthToken(),ApiParams.getOauthTokenSecret(),"sociax","4.6.0",page,count)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    Observable<BaseJson<Object>> deleteRecord(int id){
        return api.downloadAttachment("User","recordDel",ApiParams.getOauthToken(),ApiParams.getOauthTokenSecret(),"sociax","4.6.0",id)
                .subscribeOn(Schedulers.newThread())
                .unsubscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
