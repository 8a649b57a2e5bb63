/*
 * Shows one list of forums: either the user's followed forums (type 0) or a single category.
 * initBeforeView reads the type from the arguments. initView then injects the presenter, which
 * loads pages and reports back through onListLoaded. Follow clicks go from the adapter to the
 * presenter. Changed items are posted on EventBus, and every subscribed instance receives them in
 * updateWeiba, which keeps the followed list and the category lists consistent with each other.
 */
package com.quareto.sociax.edu.modules.forum.list;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.quareto.sociax.edu.base.BaseListFragment;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.modules.home.item.DividerItemDecoration;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.quareto.sociax.t4.unit.UnitSociax;

import java.util.List;

import lt.ahhledu.com.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForumListFragment extends BaseListFragment<ForumListPresenter, ModelWeiba>
        implements ForumListAdapter.OnFollowClickListener, ForumListView {
    protected int forumType;

    /**
     * Stores the type under the integer key that initBeforeView reads back. A fragment created
     * without arguments keeps type 0.
     */
    public static ForumListFragment newInstance(int forumType) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("integer", forumType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();
        if (getArguments() != null)
            this.forumType = getArguments().getInt("integer");
    }

    @Override
    protected void initView() {
        // Builds a new component on each call and injects the presenter, with this fragment passed
        // to the module as the presenter's view.
        DaggerForumListComponent.builder()
                .setAppComponent((EduApplication.getAppComponent()))
                .setForumListModule(new ForumListModule(this)).build()
                .injectMembers(this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Type 0 is the list of followed forums, where the follow button is hidden
        return new ForumListAdapter(getContext(), R.layout.edu_forum_item, items, this)
                .setAttentionVisible(getForumType() != 0);
    }

    @Override
    protected void initData() {
        // Adds 12dp of left padding to the list before the base data setup runs.
        mRecyclerView.setPadding(UnitSociax.dip2px(getContext(), 12.0F), 0, 0, 0);
        super.initData();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext(), 1);
    }

    @Override
    public int getForumType() {
        return forumType;
    }

    @Override
    public void onFollowClick(ModelWeiba weiba) {
        presenter.followWeiba(weiba);
    }

    @Override
    public void onFollowChanged(ModelWeiba weiba) {
        // Posting the changed item lets every subscribed ForumListFragment, this one included,
        // update its entry through updateWeiba.
        EventBus.getDefault().post(weiba);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListLoaded(boolean refreshSuccess, List<ModelWeiba> list) {
        super.onListLoaded(refreshSuccess, list);
        // Categories arrive in a single request that ignores the page, so load-more is switched
        // off for every non-zero type.
        if (getForumType() != 0)
            refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public long getLoadMoreOffset() {
        // Expects at least one loaded item, because the offset is the last item's forum id; an
        // empty list throws an IndexOutOfBoundsException.
        return items.get(items.size() - 1).getWeiba_id();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void updateWeiba(ModelWeiba data) {
        if (getForumType() != 0) {
            // Category lists only update the follow state of the matching forum
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getWeiba_id() == data.getWeiba_id()) {
                    items.get(i).setFollow(data.isFollow());
                    wrapperAdapter.notifyDataSetChanged();
                    return;
                }
            }
            return;
        }
        // The followed list drops unfollowed forums and adds newly followed ones
        boolean hasFollowed = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getWeiba_id() == data.getWeiba_id()) {
                hasFollowed = true;
                if (!data.isFollow()) {
                    items.remove(i);
                    wrapperAdapter.notifyDataSetChanged();
                }
            }
        }
        // Example: following forum 7 from a category list posts it with follow set to true. If 7
        // is not already in the followed list, it is appended at the end.
        if (!hasFollowed && data.isFollow()) {
            items.add(data);
            wrapperAdapter.notifyDataSetChanged();
        }
        // The empty-layout state is chosen by whether any items remain after the update.
        mEmptyLayout.setState(items.isEmpty() ? 2 : 1);
    }
}
