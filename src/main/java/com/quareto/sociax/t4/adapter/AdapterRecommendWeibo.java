/*
 * Reuses AdapterWeiboList's fetching and rows, with the act fixed to "recommend", and adds a cache
 * write to fetching.
 */
package com.quareto.sociax.t4.adapter;

import com.quareto.sociax.t4.android.cache.ListCacheHelper;
import com.quareto.sociax.t4.android.fragment.FragmentPostList;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * Recommended weibos; the first page is kept in the RECOMMEND_WEIBO cache for the next opening.
 */
public class AdapterRecommendWeibo extends AdapterWeiboList {
    public AdapterRecommendWeibo(FragmentPostList fragment, ListData<SociaxItem> list, int uid) {
        super(fragment, list, "recommend", uid);
    }

    @Override
    protected ListData<SociaxItem> fetch(int page) throws Exception {
        ListData<SociaxItem> data = super.fetch(page);
        // Only page 1 is saved. If super.fetch throws, the save is never reached and the cache is
        // left as it was.
        if (page == 1) {
            ListCacheHelper.getInstance(fragment.getActivity(), ListData.DataType.RECOMMEND_WEIBO).save(data);
        }
        return data;
    }
}
