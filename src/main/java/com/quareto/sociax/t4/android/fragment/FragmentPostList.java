package com.quareto.sociax.t4.android.fragment;

import com.quareto.sociax.t4.adapter.AdapterListBase;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * Base of the post lists whose adapter (an AdapterListBase) loads pages of posts.
 */
public abstract class FragmentPostList extends FragmentSociax {
    protected AdapterListBase listAdapter;

    /** Shows a page the adapter loaded: a first page replaces the posts, a later one is appended. */
    public void setAdapterData(ListData<SociaxItem> data) {
        if (listAdapter.getLoadType() == AdapterListBase.LOAD_MORE) {
            listAdapter.addListData(data);
        } else {
            listAdapter.setListData(data);
        }
        EmptyLayout emptyLayout = getEmptyLayout();
        if (emptyLayout != null) {
            emptyLayout.setErrorType(listAdapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
    }
}
