/*
 * Shows the education home screen: a banner header and a list of hot news and events in a
 * RecyclerView, plus a tabbed pager of news categories. The fragment is the view side of a
 * presenter. initInjector fills the presenter field, and a pull to refresh calls
 * presenter.loadHome. The presenter answers with showHome on success or showMessage on failure.
 * showHome refills the shared lists field in place and rebuilds the category tabs each time it
 * runs.
 */
package com.quareto.sociax.edu.modules.home;

import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.android.databinding.EduHeadBannerBinding;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.base.PagerAdapterWithTitle;
import com.quareto.sociax.edu.bean.HomeBean;
import com.quareto.sociax.edu.modules.home.info_list.InfoListFragment;
import com.quareto.sociax.edu.modules.home.item.ControlLinearLayoutManager;
import com.quareto.sociax.edu.modules.home.item.EventItemDelegate;
import com.quareto.sociax.edu.modules.home.item.HotInfoItemDelegate;
import com.quareto.sociax.t4.android.fragment.FragmentSociax;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.bean.SociaxList;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

public class EduHomeFragment extends FragmentSociax implements OnRefreshListener, HomeView {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected AppBarLayout appBarLayout;
    protected TabLayout tabLayout;
    protected ViewPager viewPager;

    protected EduHeadBannerBinding binding;
    /**
     * One InfoListFragment per pager page, in tab order. Index 0 is the all-items page, so a pager
     * position can be used directly as an index here.
     */
    protected List<InfoListFragment> fragments = new ArrayList<>();
    protected HeaderAndFooterWrapper adapter;
    /**
     * The same list instance is handed to the MultiItemTypeAdapter, so showHome changes it in
     * place and then notifies the wrapper instead of building a new adapter.
     */
    protected List<SociaxList<? extends  SociaxItem>> lists = new ArrayList<>();
    protected EventItemDelegate eventDelegate;
    protected ListData<SociaxItem> data = new ListData<>();
    protected int selectedIndex = 0;

    /**
     * Set by HomeFragmentMembersInjector during initInjector; onRefresh needs it to be set.
     */
    HomePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_home;
    }

    /**
     * Builds the home component from the app-wide API component and a module that wraps this
     * fragment as the HomeView, then injects. Each call produces a new presenter and model.
     */
    @Override
    public void initInjector() {

        HomeComponentImpl.builder()
                .setApiComponent(EduApplication.getAppComponent())
                .setModule(new HomeModule(this))
                .build()
                .injectMembers(this);
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.SmartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.forum_recycler);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.vp);
        // Load-more is turned off, so this screen only refreshes by pulling.
        refreshLayout.setEnableLoadmore(false);
        // initBanner must run before setupRecyclerView, which reads binding.getRoot() to add the
        // list header.
        initBanner();
        setupRecyclerView();
    }

    protected void initBanner() {
        // Inflated with no parent because the root is attached later as a RecyclerView header
        // rather than to this fragment's layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.edu_head_banner, null, false);
        // banner keeps a 16:9 aspect ratio
        int w = UnitSociax.getWindowWidth(getActivity()) - UnitSociax.dip2px(getContext(), 24.0F);
        // Example: if w comes to 1000 px, the height is 1000 * 0.5625 = 562.5, cut to 562 by the
        // int cast.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(w, (int) (w * 0.5625));
        binding.advertise.setLayoutParams(params);
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new ControlLinearLayoutManager(getContext(), false));
        MultiItemTypeAdapter<SociaxList<? extends SociaxItem>> manager = new MultiItemTypeAdapter<>(getContext(), lists);
        manager.addItemViewDelegate(new HotInfoItemDelegate());
        // eventDelegate keeps a reference to the event delegate as it is registered.
        manager.addItemViewDelegate(eventDelegate = new EventItemDelegate());
        // The wrapper places the banner header ahead of the list entries; showHome notifies this
        // wrapper after it changes lists.
        adapter = new HeaderAndFooterWrapper<>(manager);
        adapter.addHeaderView(binding.getRoot());
        recyclerView.setAdapter(adapter);
    }


    /**
     * Rebuilds the pager on each call. Tab 0 is the all-tasks page with category id 0, then there
     * is one tab per category. Example: three categories give four tab names and four fragments,
     * where tabNames[i + 1] and fragments index i + 1 both come from category i. getCate() is read
     * without a null check, so the data must carry a category list.
     */
    private void showCategories(HomeBean data) {
        // Cleared first so that repeated refreshes do not stack pages from earlier loads.
        fragments.clear();
        String[] tabNames = new String[data.getCate().size() + 1];
        tabNames[0] = getString(R.string.all_task);
        fragments.add(InfoListFragment.newInstance(0));

        for (int i = 0; i < data.getCate().size(); i++) {
            fragments.add(InfoListFragment.newInstance(data.getCate().get(i).getId()));
            tabNames[i + 1] = data.getCate().get(i).getName();
        }
        // A new adapter is set on every call and replaces the pages from the previous load.
        viewPager.setAdapter(new PagerAdapterWithTitle<>(getChildFragmentManager(), tabNames, fragments));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reloads the home data. Once showHome has set a pager adapter, it also refreshes the visible
     * category page. Before the first load the pager has no adapter and fragments may be empty, so
     * the null check guards the lookup.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadHome();
        if(viewPager.getAdapter() != null) {
            fragments.get(viewPager.getCurrentItem()).autoRefresh();
        }
    }

    /**
     * Banner auto-play stops when the fragment stops and restarts in onResume.
     */
    @Override
    public void onStop() {
        binding.advertise.stopAutoPlay();
        super.onStop();
    }

    @Override
    public void onResume() {
        // Checked so that resuming while the banner is already playing does not start auto-play a
        // second time.
        if (!binding.advertise.isAutoPlaying()) {
            binding.advertise.startAutoPlay();
        }
        super.onResume();
    }

    @Override
    public void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void stopRefresh() {
        refreshLayout.autoRefresh();
    }


    /**
     * Presenter callback for a successful load. It ends the refresh spinner, feeds the banner and
     * shows the app bar. It then refills lists with the news list at position 0 and the event list
     * at position 1, and rebuilds the category tabs.
     */
    @Override
    public void showHome(HomeBean data) {
        refreshLayout.finishRefresh();
        binding.advertise.setAdsData(data.getBanner());
        appBarLayout.setVisibility(View.VISIBLE);
        lists.clear();
        lists.add(data.getInformation());
        lists.add(data.getEvent());
        adapter.notifyDataSetChanged();

        showCategories(data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Failure path from the presenter. The refresh spinner is ended here too, so a failed load
     * does not leave it running.
     */
    @Override
    public void showMessage(String msg) {
        refreshLayout.finishRefresh();
        ToastUtil.showToast(msg);
    }
}
