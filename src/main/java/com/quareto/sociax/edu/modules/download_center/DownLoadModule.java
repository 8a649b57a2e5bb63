/*
 * Holds the DownloadView that presenters are bound to, and builds the repository from ApiServices
 * and the presenter from a repository and that view.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.edu.api.ApiServices;

public class DownLoadModule {
    private final DownloadView view;

    public DownLoadModule(DownloadView view) {
        this.view = view;
    }
    public DownLoadPresenter providePresenter(DownLoadRepository repository){
        return new DownLoadPresenter(repository,view);
    }
    public DownLoadRepository provideRepository(ApiServices api){
        return new DownLoadRepository(api);
    }


}
