/*
 * Shows recommended channels in a grid with a loading overlay. initView creates listData and an
 * AdapterRecommendChannel built on it, and initData shows the loading view over the grid and
 * starts the first load. getDataList hands out that same listData, and hideLoading removes the
 * overlay when called.
 */
package com.quareto.sociax.t4.android.fragment;

import android.widget.GridView;

import com.quareto.sociax.t4.adapter.AdapterRecommendChannel;
import com.quareto.sociax.thinksnsbase.activity.widget.LoadingView;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.List;

import lt.ahhledu.com.R;

/**
 * 推荐频道页面
 *
 */
public class FragmentRecommendChannel extends FragmentSociax {
    private GridView gridView;
    private AdapterRecommendChannel adapter;
    private LoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_friend;
    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gv_rcd_friend);
        // The layout must contain a LoadingView (id LoadingView.ID). initData uses it without a null
        // check.
        loadingView = (LoadingView) findViewById(LoadingView.ID);
        // listData must exist before the adapter is built, since the adapter receives this list
        // and getDataList returns the same object.
        listData = new ListData<SociaxItem>();
        adapter = new AdapterRecommendChannel(this, listData);
        gridView.setAdapter(adapter);
    }

    public List<SociaxItem> getDataList() {
        return listData;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Shows the overlay before loading starts; nothing here hides it again, so hideLoading has
        // to be called once loading ends.
        loadingView.show(gridView);
        adapter.loadInitData();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        loadingView.hide(gridView);
    }
}
