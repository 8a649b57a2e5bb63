/*
 * A list fragment that shows the forum posts of one category, optionally with an order value. Both
 * values travel as fragment arguments. On initView it builds DaggerPostListComponent to inject its
 * PostListPresenter. The presenter then reads getCategory and getOrder back through PostListView
 * and delivers results to onListLoaded.
 */
package com.quareto.sociax.edu.modules.forum.post;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quareto.sociax.edu.base.BaseListFragment;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.edu.modules.home.item.DividerItemDecoration;
import com.quareto.sociax.t4.model.ModelPost;

import java.util.List;

import lt.ahhledu.com.R;

/**
 * Lists forum posts for one category. The empty-state scroll view appears only when a refresh
 * returns an empty list.
 */
public class FragmentPostList extends BaseListFragment<PostListPresenter, ModelPost> implements PostListView {
    /**
     * Read from the "string" argument in initBeforeView. It is compared against the literal
     * "getHotWeibaPost" here and in the presenter.
     */
    protected String category;
    /**
     * Read from the "integer" argument. newInstance never sets it, so getInt yields 0, which the
     * presenter treats as the unordered request.
     */
    protected int order;

    public static FragmentPostList newInstance(String category) {
        FragmentPostList result = new FragmentPostList();
        Bundle bundle = new Bundle();
        bundle.putString("string", category);
        result.setArguments(bundle);
        return result;
    }

    public static FragmentPostList newInstanceWithOrder(String category, int order) {
        FragmentPostList result = new FragmentPostList();
        Bundle bundle = new Bundle();
        bundle.putString("string", category);
        bundle.putInt("integer", order);
        result.setArguments(bundle);
        return result;
    }

    @BindView(R.id.nes)
    NestedScrollView mNestedScrollView;

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        // The arguments must exist, so the fragment has to be created through one of the two
        // factory methods. A bare constructor leaves getArguments null and this line throws.
        category = getArguments().getString("string");
        order = getArguments().getInt("integer");
    }

    @Override
    protected void initView() {
        // A new component is built and injected on every initView call. Each injection therefore
        // works from a freshly created module bound to this fragment as the view.
        DaggerPostListComponent.builder()
                .setAppComponent(EduApplication.getAppComponent())
                .setModule(new PostListModule(this))
                .build().injectMembers(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edu_post_detail;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is indented 12dp from the left edge and has no offset on the other three
        // sides.
        return new DividerItemDecoration(getContext(), 1).setOffsets(DisplayUtil.dp2px(getContext(), 12.0F), 0, 0, 0);
    }

    @Override
    public void onListLoaded(boolean isLoadMore, List<ModelPost> postList) {
        super.onListLoaded(isLoadMore, postList);
        // Any load-more hides the empty state, even one that returns nothing. Only an empty
        // refresh shows it.
        mNestedScrollView.setVisibility(isLoadMore || !postList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // refreshLayout is null until the base class has set up the view, so an early call does
        // nothing instead of throwing.
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new PostListAdapter(getContext(), items);
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public long getLoadMoreOffset() {
        // 热门帖子按页码加载，其余按最后一条帖子的 id 加载
        if (category.equals("getHotWeibaPost")) {
            return currentPage;
        }
        // This needs at least one loaded item. With an empty list the index is -1 and get throws
        // IndexOutOfBoundsException.
        return items.get(items.size() - 1).getPost_id();
    }
}
