/*
 * Shows one category's list of information items. The category id is stored in the fragment
 * arguments by newInstance, read back in initBeforeView, and handed to the presenter through
 * getCateId. initView builds the component and injects the presenter. Loaded pages pass through
 * onListLoaded, and getLoadMoreOffset supplies the cursor for the next page.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quareto.sociax.edu.base.BaseListFragment;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.modules.home.HotInfoAdapter;
import com.quareto.sociax.t4.model.ModelInformationCateList;

import java.util.List;

import lt.ahhledu.com.R;

public class InfoListFragment extends BaseListFragment<InfoListPresenter, ModelInformationCateList> implements InfoListView {
    @BindView(R.id.nes)
    NestedScrollView mNestedScrollView;
    protected int cateId;

    public InfoListFragment() {
    }

    public static InfoListFragment newInstance(int cate) {
        InfoListFragment fragment = new InfoListFragment();
        Bundle args = new Bundle();
        // The key "integer" must match the one read in initBeforeView.
        args.putInt("integer", cate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        // This relies on the fragment having been created through newInstance, since otherwise no
        // arguments bundle was set.
        cateId = getArguments().getInt("integer");
    }

    @Override
    protected void initView() {
        // Injection happens here, so a new component and presenter are built every time initView
        // runs.
        DaggerInfoListComponent.builder()
                .apiComponent(EduApplication.getAppComponent())
                .infoListModule(new InfoListModule(this))
                .build()
                .injectMembers(this);
    }

    public void autoRefresh() {
        // Does nothing while refreshLayout is still null, so a call made before the view exists is
        // dropped.
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edu_post_detail;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new HotInfoAdapter(getContext(), items);
    }

    @Override
    public int getCateId() {
        return cateId;
    }

    @Override
    public void onListLoaded(boolean isRefresh, List<ModelInformationCateList> fetchList) {
        super.onListLoaded(isRefresh, fetchList);
        // The flag is really isLoadMore (see BaseListFragment), so the NestedScrollView with the
        // empty state shows when a refresh comes back empty, and a load-more hides it.
        boolean isEmpty = !isRefresh && fetchList.isEmpty();
        mNestedScrollView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getLoadMoreOffset() {
        // The cursor is the id of the last loaded item; loaded ids 30, 25, 20 give 20 as the
        // offset.
        return items.get(items.size() - 1).getId();
    }
}
