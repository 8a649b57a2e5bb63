/*
 * Shows recommended users in a grid with a loading overlay, using the same layout as the channel
 * grid. initView creates listData and an AdapterRecommendUser built on it, and initData covers the
 * grid with the loading view before starting the first load. getDataList exposes that same list,
 * and hideLoading removes the overlay.
 */
package com.quareto.sociax.t4.android.fragment;

import android.widget.GridView;

import com.quareto.sociax.t4.adapter.AdapterRecommendUser;
import com.quareto.sociax.thinksnsbase.activity.widget.LoadingView;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.util.List;

import lt.ahhledu.com.R;

/**
 * 推荐用户页面
 *
 */
public class FragmentRecommendFriend extends FragmentSociax {
    private GridView gridView;
    private AdapterRecommendUser adapter;
    private LoadingView loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_friend;
    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gv_rcd_friend);
        // listData is created before the adapter because the adapter takes this list, and
        // getDataList returns the same object.
        listData = new ListData<SociaxItem>();
        adapter = new AdapterRecommendUser(this, listData,0, 20);
        gridView.setAdapter(adapter);

        // The layout must contain a LoadingView (id LoadingView.ID). initData uses it without a null
        // check.
        loadingView = (LoadingView) findViewById(LoadingView.ID);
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
        // The overlay stays up until hideLoading is called.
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
