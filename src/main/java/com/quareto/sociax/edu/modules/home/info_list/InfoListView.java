/*
 * List callbacks for information items plus getCateId, which the presenter reads to choose the
 * category it fetches.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.base.callback.ListCallback;
import com.quareto.sociax.t4.model.ModelInformationCateList;

public interface InfoListView extends ListCallback<ModelInformationCateList> {
    int getCateId();
}
