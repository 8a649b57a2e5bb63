/*
 * List view contract for download records that adds row deletion and an empty-state hook.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.edu.base.callback.ListCallback;
import com.quareto.sociax.edu.bean.DownLoadBean;

public interface DownloadView extends ListCallback<DownLoadBean> {
    void deleteItem(DownLoadBean downLoadBean);

    void showEmpty();
}
