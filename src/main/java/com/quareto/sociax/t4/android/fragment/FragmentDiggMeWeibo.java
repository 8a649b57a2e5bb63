/*
 * Gives FragmentWeibo an AdapterWeiboList keyed "digg_me"; paging, refresh and the empty layout
 * all come from the base class.
 */
package com.quareto.sociax.t4.android.fragment;

import com.quareto.sociax.t4.adapter.AdapterListBase;
import com.quareto.sociax.t4.adapter.AdapterWeiboList;

/**
 * The signed-in user's weibos that others liked.
 */
public class FragmentDiggMeWeibo extends FragmentWeibo {
    @Override
    public AdapterListBase createAdapter() {
        return new AdapterWeiboList(this, listData, "digg_me", 0);
    }
}
