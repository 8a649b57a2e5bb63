/*
 * Sorts recommended posts by reads: everything is inherited from AdapterRecommendPost except the
 * page fetch.
 */
package com.quareto.sociax.t4.adapter;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentPostList;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * Hot posts, the most read first, 20 a page.
 */
public class AdapterHotPost extends AdapterRecommendPost {
    public AdapterHotPost(FragmentPostList fragment, ListData<SociaxItem> list) {
        super(fragment, list);
    }

    @Override
    protected ListData<SociaxItem> fetch(int page) throws Exception {
        // Asks the WeibaApi route "getHotWeibaPost" for the given page, with null as the third
        // argument. This runs on the loader's background thread.
        return new Api.WeibaApi().getPosts("getHotWeibaPost", page, null);
    }
}
