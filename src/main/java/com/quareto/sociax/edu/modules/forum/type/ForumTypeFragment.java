/*
 * Shows forum categories as a vertical tab list beside a ViewPager that holds one
 * ForumListFragment page per category. initView injects the presenter, initData sets up the empty
 * layout, tabs and listeners, and loadData asks the presenter for categories, which arrive through
 * showTypes. The types list is shared by the tab adapter and both listeners, and a tab index
 * always equals its page index.
 */
package com.quareto.sociax.edu.modules.forum.type;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quareto.sociax.edu.base.BaseFragment;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.bean.ForumTypeBean;
import com.quareto.sociax.edu.modules.forum.list.ForumListFragment;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;
import com.quareto.sociax.edu.widget.empty_layout.listener.EmptyClickListener;
import com.quareto.sociax.edu.widget.empty_layout.action.ThrowingAction;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

public class ForumTypeFragment extends BaseFragment<ForumTypePresenter> implements ForumTypeView {

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tabs)
    RecyclerView mTabs;
    @BindView(R.id.container)
    ViewPager mViewPager;
    /**
     * The adapter holds this same instance, so showTypes refills it in place rather than replacing
     * it.
     */
    protected List<ForumTypeBean> types = new ArrayList<>();
    protected ForumTypeAdapter adapter;
    protected List<ForumListFragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Both loadData and the empty-layout retry call presenter, which this injection sets.
        DaggerForumTypeComponent.builder()
                .setComponent(EduApplication.getAppComponent())
                .setModule(new ForumTypeModule(this))
                .build()
                .injectMembers(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edu_forum_type;
    }

    @Override
    protected void loadData() {
        presenter.loadTypes();
    }

    @Override
    protected void initData() {
        // The layout stays in LOADING until showTypes switches it to CONTENT. Tapping the empty
        // layout calls loadTypes again.
        mEmptyLayout.setState(EmptyLayout.LOADING);
        mEmptyLayout.setOnEmptyClicked(new EmptyClickListener
                (new ThrowingAction() {
                    @Override
                    public void execute() throws Exception {
                        presenter.loadTypes();
                    }
                }));
        mTabs.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ForumTypeAdapter(getContext(), types);
        mTabs.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // All flags are cleared before one is set, so only one tab is selected. For
                // example, tapping position 2 of 4 unselects 0 to 3, selects 2, redraws the rows
                // and moves the pager to page 2.
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelected(false);
                }
                types.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Applies the same clear-then-set rule to swipes, so the tab list follows the visible
        // page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelected(false);
                }
                types.get(position).setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showTypes(List<ForumTypeBean> list) {
        // Replaces both the tab items and the pages, and a new pager adapter is set each time,
        // with its count taken from fragments.size(). An empty list gives the CONTENT state with
        // no tabs and zero pages.
        mEmptyLayout.setState(EmptyLayout.CONTENT);
        types.clear();
        types.addAll(list);
        adapter.notifyDataSetChanged();
        fragments.clear();
        for (ForumTypeBean bean : list) {
            fragments.add(ForumListFragment.newInstance(bean.getId()));
        }
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }
}
