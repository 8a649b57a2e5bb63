/*
 * Shows a pull-to-refresh list of posts of the kind stored in the fragment's arguments. initView
 * wires the list, a PostAdapter and the refresh layout. The adapter's load listener ends both
 * refresh animations, shows the no-data view when the adapter is empty, and passes the data to
 * onDataLoaded. initData and pull-down call loadInitData, and pull-up calls loadMore.
 */
package com.quareto.sociax.t4.android.fragment;

import android.os.Bundle;

import com.quareto.sociax.edu.modules.post.PostAdapter;
import com.quareto.sociax.t4.adapter.BaseListAdapter;
import com.quareto.sociax.t4.adapter.PostListAdapter;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import lt.ahhledu.com.R;

/**
 * A list of posts of one kind (setPostType; 17 is the user's collection): the first page on
 * opening and on pull-down, older pages on pull-up.
 */
public class BaseFragmentPostList extends FragmentSociax implements OnRefreshLoadmoreListener {
    private SmartRefreshLayout refreshLayout;
    private EmptyLayout emptyLayout;

    /** Kept in the arguments, so a fragment restored after recreation lists the same kind. */
    public void setPostType(int postType) {
        // Replaces any arguments already set. It must run before the fragment is added, because
        // createAdapter reads postType from these arguments.
        Bundle arguments = new Bundle();
        arguments.putInt("postType", postType);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_post_list;
    }

    @Override
    public void initView() {
        refreshLayout = findView(R.id.smart_refresh_layout);
        emptyLayout = findView(R.id.empty_layout);
        listView = findView(R.id.pull_refresh_list);
        // createAdapter reads the arguments, so setPostType must have run before initView.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setOnLoadListener(new BaseListAdapter.OnLoadListener() {
            @Override
            public void onLoadFinished() {
                // Both finish calls run whichever load ended, so pull-down and pull-up end the
                // same way.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // NODATA shows only when the adapter holds no items after a load; otherwise the
                // empty layout is hidden.
                emptyLayout.setErrorType(adapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
                onDataLoaded(adapter.getData());
            }
        });
    }

    @Override
    public BaseListAdapter createAdapter() {
        // getActivity is cast, so the host must be a QuaretoAbscractActivity.
        return new PostAdapter((QuaretoAbscractActivity) getActivity(), listData, getArguments().getInt("postType"));
    }

    @Override
    public void initData() {
        // The loading view stays until the first onLoadFinished replaces it.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ((PostListAdapter) adapter).loadInitData();
    }

    /**
     * Pull-down reloads the first page without the loading view that initData shows.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {
        ((PostListAdapter) adapter).loadInitData();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        adapter.loadMore();
    }
}
