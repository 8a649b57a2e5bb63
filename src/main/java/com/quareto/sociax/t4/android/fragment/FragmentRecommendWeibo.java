/*
 * A recommended-weibo feed built on FragmentWeibo. It seeds its list from the RECOMMEND_WEIBO list
 * cache before building an AdapterRecommendWeibo over it. It also keeps a hasMore flag that the
 * base class can read through canLoadMore and change through updateHasMore.
 */
package com.quareto.sociax.t4.android.fragment;

import com.quareto.sociax.t4.adapter.AdapterListBase;
import com.quareto.sociax.t4.adapter.AdapterRecommendWeibo;
import com.quareto.sociax.t4.android.cache.ListCacheHelper;
import com.quareto.sociax.thinksnsbase.bean.ListData;

import lt.ahhledu.com.R;

/**
 * 推荐微博
 *
 */
public class FragmentRecommendWeibo extends FragmentWeibo{
    /*______________________________列表数据___________________________*/
    protected boolean hasMore = true;
    @Override
    public void initView() {
        super.initView();
    }
    @Override
    public AdapterListBase createAdapter() {
        // listData is replaced by the cached list here, so the adapter starts with whatever the
        // cache holds.
        listData = ListCacheHelper.getInstance(getActivity(), ListData.DataType.RECOMMEND_WEIBO).getList(10);
        return new AdapterRecommendWeibo(this, listData, -1);
    }


    @Override
    public void initExtra() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_common_weibo_list_hasloadingview;
    }

    @Override
    protected boolean canLoadMore() {
        // Starts true and then reports whatever updateHasMore last stored.
        return hasMore;
    }

    @Override
    protected void updateHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
