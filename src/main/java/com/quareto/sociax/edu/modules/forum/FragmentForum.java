/*
 * Shows the forum home: a header with a horizontal strip of communities and a banner image, above
 * three tabbed post lists. injectDependencies must run before initView, because initView calls
 * presenter.loadHome. The result comes back through showForumHome, which stores the ForumHomeBean
 * as the app bar's tag. refreshMyWeiba and the EventBus handler updateWeiba both read that tag, so
 * the strip can be rebuilt from local data without a new request. Pull-to-refresh reloads the home
 * and only the post list on the visible tab.
 */
package com.quareto.sociax.edu.modules.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.base.EduFragmentSociax;
import com.quareto.sociax.edu.base.PagerAdapterWithTitle;
import com.quareto.sociax.edu.bean.ForumHomeBean;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.edu.decoration.SpacingDecoration;
import com.quareto.sociax.edu.modules.forum.post.FragmentPostList;
import com.quareto.sociax.edu.modules.forum.type.ForumTypeActivity;
import com.quareto.sociax.t4.android.weiba.ActivityPostList;
import com.quareto.sociax.t4.android.weiba.ActivitySearchWeiba;
import com.quareto.sociax.t4.android.weiba.ActivityWeibaDetail;
import com.quareto.sociax.t4.android.weibo.ActivityCommentMeWeibo;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;
import com.quareto.sociax.thinksnsbase.utils.TintManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import org.greenrobot.eventbus.Subscribe;

public class FragmentForum extends EduFragmentSociax implements View.OnClickListener
        , OnRefreshListener
        , ForumView {


    /**
     * Set directly by ForumMembersInjector, which needs this field to be visible in the package.
     */
    protected ForumPresenter presenter;
    private ImageView backView, msgView, searchView, recommendView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView, remindView;
    private AppBarLayout appBar;
    private WeibaAdapter weibaAdapter;
    /**
     * Backing list shared with weibaAdapter. It is changed in place and the adapter notified,
     * never replaced, because the adapter was built with this instance. A trailing null entry
     * marks the extra tile.
     */
    protected List<ModelWeiba> weibaList = new ArrayList<>();
    /**
     * Kept in tab order, so a ViewPager index picks the matching fragment in onRefresh.
     */
    private List<FragmentPostList> postFragments = new ArrayList<>();
    private PagerAdapterWithTitle pagerAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_weiba_search:
                ActivityStack.startActivity(getActivity(), ActivitySearchWeiba.class);
                break;
            // Opening the message screen also hides the remind dot until the next
            // ModelNotification event shows it again.
            case R.id.iv_weiba_msg:
                Bundle bundle = new Bundle();
                bundle.putInt("type" , 2);
                ActivityStack.startActivity(getActivity() , ActivityCommentMeWeibo.class , bundle);
                remindView.setVisibility(View.GONE);
                break;
            case R.id.recommend:
                Intent intent = new Intent(getContext(), ActivityPostList.class);
                intent.putExtra("type", 168);
                startActivity(intent);
                break;
            // The title tag is only set once home data has arrived, so taps before then do
            // nothing. The tag, true when the home reply's my list is non-empty, is passed on as
            // the boolean extra.
            case R.id.title:
                if (titleView.getTag() != null) {
                    startActivity(new Intent(getContext(), ForumTypeActivity.class)
                    .putExtra("boolean" , (boolean)titleView.getTag()));
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_forum_layout;
    }

    @Override
    public void initView() {
        backView = findView(R.id.iv_back);
        msgView=findView(R.id.iv_weiba_msg);
        remindView=findView(R.id.bg_remind);

        searchView = findView(R.id.iv_weiba_search);
        appBar=findView(R.id.appbar);
        titleView=findView(R.id.title);
        recyclerView=findView(R.id.forum_recycler);
        recommendView=findView(R.id.recommend);
        refreshLayout = findView(R.id.SmartRefreshLayout);
        tabLayout=findView(R.id.tabs);
        viewPager = findView(R.id.vp);
        TintManager.setTint(R.color.themeColor, backView.getDrawable() , msgView.getDrawable(), searchView.getDrawable());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.HORIZONTAL , false));
        recyclerView.addItemDecoration(new SpacingDecoration(UnitSociax.dip2px(getContext(), 18), UnitSociax.dip2px(getContext(), 20), UnitSociax.dip2px(getContext(), 15), 0));
        weibaAdapter = new WeibaAdapter(getContext() , weibaList);
        recyclerView.setAdapter(weibaAdapter);
        // Starts the first home load as soon as the views exist; the result arrives later on the
        // main thread through showForumHome or showMessage.
        presenter.loadHome();

    }

    @Override
    public void injectDependencies() {
        // Builds a new component per call with this fragment as the ForumView, so the injected
        // presenter reports back to this instance.
        DaggerForumComponent.builder()
                .appComponent(EduApplication.getAppComponent())
                .forumModule(new ForumModule(this))
                .build().injectMembers(this);
    }

    @Override
    public void setListeners() {
        backView.setOnClickListener(this);
        msgView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        titleView.setOnClickListener(this);
        recommendView.setOnClickListener(this);

        weibaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The null entry appended by refreshMyWeiba is the extra tile. refreshMyWeiba sets
                // the title tag before adding it, so the cast here has a value to read.
                if (weibaList.get(position) == null) {
                    startActivity(new Intent(getContext() , ForumTypeActivity.class)
                            .putExtra("boolean" , (boolean)titleView.getTag()));
                }else {
                    ModelWeiba weiba = weibaList.get(position);
                    startActivity(new Intent(getActivity() , ActivityWeibaDetail.class)
                            .putExtra("weiba" , (Serializable) weiba));
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void initData() {

        FragmentPostList allPostList = FragmentPostList.newInstance("getWeibaPost");
        FragmentPostList followedPostList = FragmentPostList.newInstance("getFollowWeibaPost");
        FragmentPostList hotPostList = FragmentPostList.newInstance("getHotWeibaPost");

        postFragments.add(allPostList);
        postFragments.add(followedPostList);
        postFragments.add(hotPostList);

        pagerAdapter = new PagerAdapterWithTitle<>(getChildFragmentManager(), getResources().getStringArray(R.array.post_type) , postFragments);
        // With three pages, a limit of 3 keeps every post fragment alive, so switching tabs does
        // not recreate them and onRefresh can reach any of them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the second tab, the followed-post list, without a scroll animation.
        viewPager.setCurrentItem(1 , false);
        tabLayout.setupWithViewPager(viewPager);

        // Child 0 of tabLayout is taken as the strip that holds the tab views. Each tab gets 20 dp
        // left and right margins, and requestLayout then applies them.
        for (int i = 0; i< tabLayout.getTabCount(); i++) {
            ViewGroup parent = (ViewGroup) tabLayout.getChildAt(0);
            View item = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
            params.setMargins(DisplayUtil.dp2px(getContext(), 20),0,DisplayUtil.dp2px(getContext(), 20),0);
        }
        tabLayout.requestLayout();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is stopped only in showForumHome or showMessage, so it ends when
        // the home request reports back, not when the post list finishes.
        presenter.loadHome();
        //刷新子Fragment数据
        postFragments.get(viewPager.getCurrentItem()).reloadData();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Reached from the presenter's failure path; it also ends the refresh indicator so a failed
     * pull does not leave it running.
     */
    @Override
    public void showMessage(String msg) {
        refreshLayout.finishRefresh();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showForumHome(ForumHomeBean home) {
        // Makes the app bar visible and stores the bean as its tag before refreshMyWeiba reads it.
        refreshLayout.finishRefresh();
        appBar.setVisibility(View.VISIBLE);
        appBar.setTag(home);
        refreshMyWeiba();
        // Glide shows pic_bannar as the placeholder while loading, and the same image when the top
        // image fails to load.
        Glide.with(getContext()).load(home.getTopImg())
                .placeholder(R.mipmap.pic_bannar)
                .error(R.mipmap.pic_bannar)
                .into(recommendView);
    }

    /**
     * Rebuilds the strip from the stored home data: the my list when it has entries, otherwise the
     * recommended list, followed by a trailing null for the extra tile. For example, my with 2
     * entries gives 3 items and title tag true, while an empty my with 5 recommended gives 6 items
     * and tag false. Does nothing before the first home load.
     */
    public void refreshMyWeiba (){
        ForumHomeBean home = (ForumHomeBean) appBar.getTag();
        if (home != null) {
            titleView.setTag(!home.getMy().isEmpty());
            titleView.setText(home.getMy().isEmpty() ? "推荐社区" : "我的社区");
            weibaList.clear();
            weibaList.addAll(home.getMy().isEmpty() ? home.getRecommend() : home.getMy());
            weibaList.add(null);
            weibaAdapter.notifyDataSetChanged();
        }
    }


    /**
     * EventBus handler for a changed community. The local weibaList shadows the field and is the
     * stored home's my list, so edits here change the cached bean, and refreshMyWeiba then copies
     * it into the adapter's list. A matching id that is no longer followed is removed; an
     * unmatched id that is followed is appended.
     */
    @Subscribe
    public void updateWeiba(ModelWeiba weiba) {
        ForumHomeBean home = (ForumHomeBean) appBar.getTag();
        if (home != null) {
            boolean isMy = false;
            List<ModelWeiba> weibaList = home.getMy();
            for (int i = 0; i < weibaList.size(); i++) {
                if (weibaList.get(i).getWeiba_id() == weiba.getWeiba_id()) {
                    isMy = true;
                    if (!weiba.isFollow()) {
                        weibaList.remove(i);
                        refreshMyWeiba();
                    }
                }
            }
            if (!isMy && weiba.isFollow()) {
                weibaList.add(weiba);
                refreshMyWeiba();
            }
        }

    }

    @Subscribe
    public void updateNotify(ModelNotification notification) {
        remindView.setVisibility(notification.getWeibaComment() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
