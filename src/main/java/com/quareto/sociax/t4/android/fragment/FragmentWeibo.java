/*
 * Wires a list screen to a pull-to-refresh layout and a paging adapter. initView runs initExtra
 * before building the adapter, then hooks the layout's pull gestures to it. initData shows a
 * loading state only when the adapter starts empty, then asks for the first page. Each page that
 * arrives through setAdapterData sets hasMore, and onLoadmore reads it before asking for more. The
 * adapter's load-complete callback closes both the refresh and the load-more indicator, whichever
 * one ran.
 */
package com.quareto.sociax.t4.android.fragment;

import com.quareto.sociax.t4.adapter.AdapterListBase;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import lt.ahhledu.com.R;

/**
 * Base of the weibo lists: the adapter's items (createAdapter) show at once, the first page is
 * fetched on opening and on pull-down, and the next on pull-up while canLoadMore(); a page of
 * fewer than 10 is the last.
 */
public abstract class FragmentWeibo extends FragmentPostList implements OnRefreshLoadmoreListener {
    /**
     * A page of exactly 10 still counts as full, so the next pull-up asks again; if that page
     * comes back empty, paging ends.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Starts true so the first pull-up can load before any page has set it.
     */
    private boolean hasMore = true;
    private SmartRefreshLayout refreshLayout;
    private EmptyLayout emptyLayout;

    @Override
    public abstract AdapterListBase createAdapter();

    /** Reads what the list needs before its adapter is made. */
    public void initExtra() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_weibo_list_hasloadingview;
    }

    @Override
    public void initView() {
        // Runs first so any extras it reads are in place when createAdapter builds the adapter
        // below.
        initExtra();
        refreshLayout = findView(R.id.smart_refresh_layout);
        emptyLayout = findView(R.id.empty_layout);
        listView = findView(R.id.pull_refresh_list);
        // Stored in the inherited listAdapter field, which FragmentPostList.setAdapterData uses to
        // add or replace items.
        listAdapter = createAdapter();
        listView.setAdapter(listAdapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        listAdapter.setOnLoadListener(new AdapterListBase.OnLoadListener() {
            @Override
            public void onLoadComplete() {
                // Both indicators are finished because this one callback ends a refresh and a
                // load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void initData() {
        // Only an adapter that already holds items hides the layout; an empty one shows loading
        // until setAdapterData switches it to no-data or hidden.
        emptyLayout.setErrorType(listAdapter.getCount() == 0 ? EmptyLayout.NETWORK_LOADING : EmptyLayout.HIDE_LAYOUT);
        listAdapter.loadInitData();
    }

    @Override
    public void setAdapterData(ListData<SociaxItem> data) {
        super.setAdapterData(data);
        // Runs after the base class has added or replaced the items, so a refresh that returns a
        // full page turns paging back on after an earlier short page.
        updateHasMore(data.size() >= PAGE_SIZE);
    }

    @Override
    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        listAdapter.refreshList();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        if (canLoadMore()) {
            listAdapter.loadMoreList();
        } else {
            // The adapter is not asked here, so its load-complete callback can't close the
            // indicator; it is closed directly.
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Protected so a subclass can apply its own rule; by default it reflects whether the last page
     * was full.
     */
    protected boolean canLoadMore() {
        return hasMore;
    }

    protected void updateHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
