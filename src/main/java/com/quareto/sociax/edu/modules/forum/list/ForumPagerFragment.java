/*
 * Hosts two pages, followed forums and forum categories, in a ViewPager whose tab titles come from
 * the forum_type string array. loadData builds the pages, links the TabLayout to the pager, widens
 * the tab margins and picks the starting tab from the activity's intent. The back button finishes
 * the activity, and the search button opens forum search.
 */
package com.quareto.sociax.edu.modules.forum.list;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.quareto.sociax.edu.base.BaseFragment;
import com.quareto.sociax.edu.base.PagerAdapterWithTitle;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.edu.modules.forum.type.ForumTypeFragment;
import com.quareto.sociax.t4.android.weiba.ActivitySearchWeiba;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

public class ForumPagerFragment extends BaseFragment {
    protected List<Fragment> fragments;

    @BindView(R.id.title)
    TabLayout mTitle;
    @BindView(R.id.vp)
    ViewPager mVp;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    @Override
    protected void loadData() {
        fragments = new ArrayList<>();
        // This fragment is created without arguments, so its type is 0 and it shows the followed
        // forums.
        fragments.add(new ForumListFragment());
        fragments.add(new ForumTypeFragment());
        mVp.setAdapter(new PagerAdapterWithTitle<>(getChildFragmentManager()
                , getResources().getStringArray(R.array.forum_type), fragments));
        mTitle.setupWithViewPager(mVp);
        for (int i = 0; i < mTitle.getTabCount(); i++) {
            // The TabLayout's first child holds the tab views, so tab i gets 20dp side margins
            // there. The requestLayout call afterwards applies them.
            ViewGroup llTab = (ViewGroup) mTitle.getChildAt(0);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) llTab.getChildAt(i).getLayoutParams();
            p.setMargins(DisplayUtil.dp2px(getContext(), 20.0F), 0, DisplayUtil.dp2px(getContext(), 20.0F), 0);
        }
        mTitle.requestLayout();
        // A true boolean extra opens the followed tab at index 0; a missing or false extra opens
        // the categories tab at index 1.
        mVp.setCurrentItem(getActivity().getIntent().getBooleanExtra("boolean", false) ? 0 : 1);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.search:
                ActivityStack.startActivity(getActivity(), ActivitySearchWeiba.class);
                break;
        }
    }
}
