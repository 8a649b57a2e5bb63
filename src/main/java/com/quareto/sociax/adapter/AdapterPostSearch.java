/*
 * Feeds the recommended-post list with search results: each requested page is fetched on the
 * calling thread as Weiba's searchPost with the stored keyword, 20 posts a page, page 1 first.
 */
package com.quareto.sociax.adapter;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.adapter.AdapterRecommendPost;
import com.quareto.sociax.t4.android.fragment.FragmentPostList;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * The posts whose title or content holds the keyword, 20 a page.
 */
public class AdapterPostSearch extends AdapterRecommendPost {
    private final String keyword;

    public AdapterPostSearch(FragmentPostList fragment, ListData<SociaxItem> list, String keyword) {
        super(fragment, list);
        this.keyword = keyword;
    }

    @Override
    protected ListData<SociaxItem> fetch(int page) throws Exception {
        // Api.fields drops a null or empty keyword, so no "key" parameter is sent then.
        return new Api.WeibaApi().getPosts("searchPost", page, keyword);
    }
}
