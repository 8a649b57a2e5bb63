/*
 * Base list screen that combines a SmartRefreshLayout, a RecyclerView and an EmptyLayout bound
 * from fragment_base_list. initData wires the refresh listeners and wraps the subclass adapter in
 * a HeaderAndFooterWrapper. loadData and pull-to-refresh ask the presenter for a fresh load, and
 * load-more asks with the load-more flag and getLoadMoreOffset. The presenter replies through
 * onListLoaded, which replaces or appends items and uses the page size to decide whether load-more
 * stays on. showMessage also ends any running refresh or load-more animation.
 */
package com.quareto.sociax.edu.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.quareto.sociax.edu.base.callback.IdPageCallback;
import com.quareto.sociax.edu.base.callback.ListCallback;
import com.quareto.sociax.edu.decoration.SpacingDecoration;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * 封装列表式的界面
 * 支持下拉刷新、上拉加载
 */

public abstract class BaseListFragment<P extends IdPageCallback, D extends SociaxItem>
        extends BaseFragment<P> implements OnLoadmoreListener,
        OnRefreshListener, ListCallback<D> {

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    protected RecyclerView.Adapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    private long lastOffset;
    /**
     * Changed in place by onListLoaded, which clears and refills it or appends to it and then
     * notifies wrapperAdapter, so an adapter holding this same list reference sees the changes.
     */
    protected List<D> items = new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 on pull-to-refresh, and is advanced only when a returned page is
     * full, meaning it has at least getPageSize items.
     */
    protected long currentPage = 1;
    protected HeaderAndFooterWrapper wrapperAdapter;

    //创建Adapter
    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void loadData() {
        // Shows the loading state and asks for a fresh load; the false flag and the 0 offset mean
        // the items will be replaced, not appended to.
        mEmptyLayout.setState(EmptyLayout.LOADING);
        lastOffset = 0;
        presenter.loadPage(false, 0L);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        adapter = createAdapter();
        layoutManager = createLayoutManager();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The wrapper is created and onAdapterReady is called before the wrapper replaces the
        // plain adapter, so a subclass can add headers or footers to wrapperAdapter in that hook.
        wrapperAdapter = new HeaderAndFooterWrapper<>(adapter);
        onAdapterReady();
        mRecyclerView.setAdapter(wrapperAdapter);

        mRecyclerView.addItemDecoration(createItemDecoration());

        // Content state here is short-lived, because loadData runs right after initData and
        // switches the layout to LOADING.
        mEmptyLayout.setState(EmptyLayout.CONTENT);

        // A top or bottom view is added only when the subclass supplies one and the layout has the
        // matching FrameLayout; getTopView is called twice, and the view from the second call is
        // the one added.
        if (getTopView() != null && rootView.findViewById(R.id.top_container) != null) {
            ((FrameLayout) rootView.findViewById(R.id.top_container)).addView(getTopView());
        }
        if (getBottomView() != null && rootView.findViewById(R.id.bottom_container) != null) {
            ((FrameLayout) rootView.findViewById(R.id.bottom_container)).addView(getBottomView());
        }
    }

    protected void onAdapterReady() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        lastOffset = 0;
        presenter.loadPage(false, 0L);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With the default getLoadMoreOffset of 0, the load-more flag is all the presenter has to
        // tell this request apart from a fresh load.
        presenter.loadPage(true, getLoadMoreOffset());
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The spacing is getDividerHeight in dp, converted to pixels for the current screen.
        return new SpacingDecoration(0, UnitSociax.dip2px(getActivity(), getDividerHeight()), 0, 0);
    }

    protected float getDividerHeight(){
        return 0.5f;
    }

    @Override
    public void onListLoaded(boolean isLoadMore, List<D> lists) {
        //change network state
        mEmptyLayout.setState(EmptyLayout.CONTENT);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (!isLoadMore) {
            // An empty first page shows NO_DATA and turns load-more off, but the items from the
            // previous load are not cleared.
            if (lists.isEmpty()){
                mEmptyLayout.setState(EmptyLayout.NO_DATA);
                refreshLayout.setEnableLoadmore(false);
            }else{
                items.clear();
                items.addAll(lists);
                wrapperAdapter.notifyDataSetChanged();
                // With a page size of 10, a first page of 10 items keeps load-more on and moves
                // currentPage from 1 to 2, while a page of 7 turns load-more off and leaves
                // currentPage at 1.
                refreshLayout.setEnableLoadmore(lists.size() < getPageSize() ? false : true);
                if (lists.size() >= getPageSize()) {
                    currentPage++;
                }
            }
        } else {
            // Load-more results are appended even when empty; an empty page is smaller than the
            // page size, so load-more is then switched off.
            items.addAll(lists);
            wrapperAdapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadmore(lists.size() < getPageSize() ? false : true);
            if (lists.size() >= getPageSize()) {
                currentPage++;
            }
        }
    }

    /** A failed load shows its message and ends the refresh or load-more that asked for it. */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Static and fixed at 10, so subclasses cannot change the page size by overriding it.
     */
    public static int getPageSize() {
        return 10;
    }

    public long getLoadMoreOffset() {
        return 0;
    }

    protected View getTopView() {
        return null;
    }

    protected View getBottomView() {
        return null;
    }
}
