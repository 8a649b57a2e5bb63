/*
 * Gives FragmentWeibo an AdapterWeiboList keyed "user_timeline"; paging, refresh and the empty
 * layout all come from the base class.
 */
package com.quareto.sociax.t4.android.fragment;

import com.quareto.sociax.t4.adapter.AdapterListBase;
import com.quareto.sociax.t4.adapter.AdapterWeiboList;

/**
 * The signed-in user's own weibos.
 */
public class FragmentMyWeiboList extends FragmentWeibo {
    @Override
    public AdapterListBase createAdapter() {
        return new AdapterWeiboList(this, listData, "user_timeline", 0);
    }
}
