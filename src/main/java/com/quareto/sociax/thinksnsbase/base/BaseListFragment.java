/*
 * Base list screen. Subclasses supply the adapter and assign mPresenter in initPresenter, and
 * onCreateView wires the views and then asks for the first page. The presenter answers through
 * onLoadDataSuccess or onLoadDataError. These end the refresh spinners, decide whether pull-up
 * stays enabled and switch the empty layout between loading, no data, error and hidden.
 */
package com.quareto.sociax.thinksnsbase.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import lt.ahhledu.com.R;

/**
 * A list screen whose presenter loads pages: the first on opening and on pull-down, the next on
 * pull-up. A page shorter than ten is the last.
 */
public abstract class BaseListFragment<T> extends Fragment implements AdapterView.OnItemClickListener {
    private static final int PAGE_SIZE = 10;
    protected ListView mListView;
    protected BaseListAdapter<T> mAdapter;
    protected BaseListPresenter<T> mPresenter;
    protected SmartRefreshLayout mRefreshLayout;
    protected EmptyLayout mEmptyLayout;

    protected abstract BaseListAdapter<T> getListAdapter();

    protected abstract void initPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_post_list, container, false);
        mListView = (ListView) root.findViewById(R.id.pull_refresh_list);
        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.smart_refresh_layout);
        mEmptyLayout = (EmptyLayout) root.findViewById(R.id.empty_layout);
        initListView();
        // loadFirstPage, two lines below, dereferences mPresenter, so a subclass must assign it in
        // initPresenter.
        initPresenter();
        // The loading state is set before the load because loadFirstPage may deliver a cached page
        // at once, and that page replaces the state with data or no data.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mPresenter.loadFirstPage();
        return root;
    }

    protected void initListView() {
        mAdapter = getListAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                mPresenter.loadFirstPage();
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                mPresenter.loadNextPage();
            }
        });
    }

    /** Shows a page: a first page in place of the items, a next one after them. */
    public void onLoadDataSuccess(ListData<T> page, boolean more) {
        if (more) {
            mAdapter.addData(page);
        } else {
            mAdapter.setData(page);
        }
        // Both spinners are finished whichever kind of load ran, since the fragment does not
        // record which one started.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Example: a first page of 10 keeps pull-up on, and a next page of 4 turns it off. The
        // following pull-down can turn it back on.
        mRefreshLayout.setEnableLoadmore(page.size() >= PAGE_SIZE);
        // Decided on the adapter's total rather than this page, so an empty next page after 20
        // items still hides the empty layout.
        mEmptyLayout.setErrorType(mAdapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    public void onLoadDataError(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        ToastUtil.showToast(message);
        // An error while items are showing leaves them in place and only shows a toast. The error
        // screen appears only on an empty list.
        if (mAdapter.getCount() == 0) {
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
}
