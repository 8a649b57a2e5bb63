/*
 * View callback that receives a loaded list of items and whether it came from a refresh.
 */
package com.quareto.sociax.edu.base.callback;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.List;

public interface ListCallback<D extends SociaxItem> extends ViewCallback {
    void onListLoaded(boolean isRefresh, List<D> data);
}
