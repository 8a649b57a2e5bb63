/*
 * Edits a saved forum post draft: it restores the title and forum id from the draft, checks title,
 * content and forum before sending, and writes them back into a ModelPost and the draft. The draft
 * type is forced to 27 while loading and preparing, and set to weiboType when filling or saving.
 * When no forum is chosen, validation opens a popup listing the user's joined forums, paged
 * through forumApi with a since-id cursor; picking one stores its id and triggers sending again.
 * weibaList backs the popup adapter; a first-page load replaces it and a load-more appends to it.
 */
package com.quareto.sociax.t4.android.weibo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quareto.sociax.edu.base.BaseSubscriber;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.edu.modules.forum.ForumModel;
import com.quareto.sociax.edu.modules.forum.list.ForumListAdapter;
import com.quareto.sociax.edu.modules.home.item.DividerItemDecoration;
import com.quareto.sociax.edu.widget.CustomPopupWindow;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;
import com.quareto.sociax.modle.AppConfigModel;
import com.quareto.sociax.t4.android.data.Config;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.quareto.sociax.thinksnsbase.utils.ByteUtils;
import com.quareto.sociax.unit.AppConfigManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;
import rx.Subscription;

public class ActivityEditPostDraft extends ActivityEditWeiboDraft
        implements OnRefreshLoadmoreListener, CustomPopupWindow.ContentBindListener {

    /**
     * Forum the post goes to; 0 means none has been chosen, which makes validateInput open the
     * forum popup instead of passing.
     */
    private int weibaId;
    private String postTitle;

    protected CustomPopupWindow forumPopup;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected ForumModel forumApi;
    protected List<ModelWeiba> weibaList = new ArrayList<>();
    protected ForumListAdapter forumAdapter;
    private Subscription requestSubscription;
    protected EmptyLayout emptyLayout;


    @Override
    protected void loadDraft() {
        super.loadDraft();
        postTitle = draft.getTitle();
        weibaId = draft.getFeed_id();
        draft.setType(type);
        // Runs member injection for this activity through the generated component built with a
        // ForumModule.
        DaggerEditPostDraftComponent.builder().setAppComponent(EduApplication.getAppComponent())
                .setModule(new ForumModule()).build().injectMembers(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initPopup();
    }

    /**
     * Feature switches for the composer: location, vote, @-mentions and topics are off for forum
     * posts, while text content and images stay on.
     */
    @Override
    protected boolean isLocationEnabled() {
        return false;
    }

    @Override
    protected boolean isContentEnabled() {
        return true;
    }

    @Override
    protected boolean isImageEnabled() {
        return true;
    }

    @Override
    protected boolean isVoteEnabled() {
        return false;
    }

    @Override
    protected boolean isAtEnabled() {
        return false;
    }

    @Override
    protected boolean isTopicEnabled() {
        return false;
    }

    @Override
    protected void applyChannel() {
        // postModel is replaced with a ModelPost before the base setup runs, because fillModel and
        // the forum click handler cast postModel to ModelPost.
        postModel = new ModelPost();
        super.applyChannel();
        if (!TextUtils.isEmpty(postTitle)) {
            setTitleInput(postTitle);
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        draft.setType(27);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // The type is set to 27 first, so the base intent handling already runs with the post
        // type.
        type = 27;
        super.handleIntent(intent);
    }

    @Override
    protected void fillModel() {
        ((ModelPost) postModel).setTitle(getTitleInput());
        ((ModelPost) postModel).setContent(getContentInput());
        ((ModelPost) postModel).setWeiba_id(weibaId);
        // After the inputs are copied, type switches to weiboType, and the draft records the same
        // type and the chosen forum id.
        type = weiboType;
        draft.setFeed_id(weibaId);
        draft.setType(type);
    }

    @Override
    protected boolean validateInput() {
        // Checks run in order and stop at the first failure: empty title, title over
        // titleMaxLength, empty content, content over contentMaxLength, then no forum; it returns
        // true only when all of them pass.
        boolean check = false;
        if (TextUtils.isEmpty(getTitleInput())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (ByteUtils.getTextLength(getTitleInput()) > titleMaxLength) {
            ToastUtil.showToast(String.format(getString(R.string.format_out_of_post_title_length), titleMaxLength));
        } else if (TextUtils.isEmpty(getContentInput())) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (contentMaxLength > 0 && ByteUtils.getTextLength(getContentInput()) > contentMaxLength) {
            ToastUtil.showToast(String.format(getString(R.string.format_out_of_content_length), contentMaxLength));
        } else if (weibaId == 0) {
            // no forum chosen yet: let the user pick one first
            forumPopup.setWindowAlpha(0.5f);
            forumPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else {
            check = true;
        }
        return check;
    }

    @Override
    protected boolean loadWordLimit() {
        // Reads the title and content limits from the app config. For example, weibaTitle "30"
        // sets titleMaxLength to 30, and weibaContent "500" sets contentMaxLength to 500 and
        // returns true; a title limit that is not all digits leaves titleMaxLength as it was.
        AppConfigModel appConfigModel = AppConfigManager.getAppConfig(this);
        if (appConfigModel != null && appConfigModel.getWordLimit() != null) {
            String contentLimitStr = appConfigModel.getWordLimit().weibaContent;
            String titleLimitStr = appConfigModel.getWordLimit().weibaTitle;
            if (!TextUtils.isEmpty(titleLimitStr)) {
                if (TextUtils.isDigitsOnly(titleLimitStr)) {
                    titleMaxLength = Integer.valueOf(titleLimitStr);
                }
            }
            try {
                // An empty or zero content limit returns false with contentMaxLength untouched.
                // Because Integer.valueOf runs before the digit check, a non-numeric value or one
                // outside the int range throws instead; the catch logs it and the method returns
                // true with contentMaxLength unchanged.
                if (TextUtils.isEmpty(contentLimitStr) || Integer.valueOf(contentLimitStr) == 0
                        || !TextUtils.isDigitsOnly(contentLimitStr)) {
                    return false;
                }
                long len = Long.valueOf(contentLimitStr);
                // A limit at or above DEFAULT_UNLIMITED also returns false and leaves
                // contentMaxLength as it was.
                if (len >= Config.AppConfig.DEFAULT_UNLIMITED) {
                    return false;
                }
                contentMaxLength = (int) len;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // With no config or no word limits, the content limit falls back to
            // DEFAULT_MAX_CONTENT_COUNT and the title limit is left alone.
            contentMaxLength = Config.AppConfig.DEFAULT_MAX_CONTENT_COUNT;
        }
        return true;
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // A changed title counts as unsaved on its own; otherwise the base comparison decides.
        if (!draft.getTitle().equals(getTitleInput())) return true;
        return super.hasUnsavedChanges();
    }

    @Override
    protected void saveDraft() {
        draft.setType(weiboType);
        super.saveDraft();
    }

    protected void initPopup() {
        // Built from initData; its content view is handed to onContentBound, which sets up the
        // forum list.
        forumPopup = new CustomPopupWindow.Builder(this)
                .setContentLayout(R.layout.popup_edu_select_forum)
                .setListener(this)
                .create();
    }

    @Override
    public void onContentBound(View contentView, int layoutResId) {
        LinearLayout mLlContent = contentView.findViewById(R.id.ll_decor);
        // The popup panel gets a fixed size of 240 by 335 dp, converted to pixels for this screen.
        mLlContent.getLayoutParams().width = DisplayUtil.dp2px(this, 240f);
        mLlContent.getLayoutParams().height = DisplayUtil.dp2px(this, 335f);

        this.recyclerView = contentView.findViewById(R.id.recycler_view);
        this.refreshLayout = contentView.findViewById(R.id.refreshLayout);
        this.emptyLayout = contentView.findViewById(R.id.empty_layout);
        this.emptyLayout.setState(EmptyLayout.LOADING);
        // Registers this activity as the refresh listener: onLoadmore loads the next page and
        // onRefresh reloads the first page.
        this.refreshLayout.setOnRefreshLoadmoreListener(this);
        // The adapter wraps weibaList itself, so loadForums changes the list in place and only
        // needs to call notifyDataSetChanged.
        this.recyclerView.setAdapter(this.forumAdapter = new ForumListAdapter(this, R.layout.edu_forum_item_simple, weibaList));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadForums(false);
        forumAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, int position) {
                // Picking a forum stores its id in both the field and the ModelPost, then calls
                // onSendClick again to retry sending with that forum.
                ActivityEditPostDraft.this.weibaId = weibaList.get(position).getWeiba_id();
                ((ModelPost) postModel).setWeiba_id(weibaId);
                onSendClick(null);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder vh, int position) {
                return false;
            }
        });
    }

    protected void loadForums(boolean hasMore) {
        // A first-page load sends since id 0; load-more sends the id of the last forum in the
        // list, which is also 0 when the list is empty.
        long sinceId = hasMore ? getLastWeibaId() : 0;
        requestSubscription = this.forumApi.getJoinedWeibas(sinceId)
                .subscribe(
                        new BaseSubscriber<List<ModelWeiba>>() {
                            @Override
                            protected void onFailure(int code, String message) {
                                ToastUtil.showToast(message);
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                                // A failed first page shows the network error in place of the list.
                                if (!hasMore) {
                                    emptyLayout.setState(EmptyLayout.NET_ERROR);
                                }
                            }

                            @Override
                            protected void onSuccess(int code, List<ModelWeiba> data) {
                                emptyLayout.setState(EmptyLayout.CONTENT);
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                                // First page: an empty result shows NO_DATA and disables
                                // load-more; otherwise the list is replaced. Load-more appends. In
                                // both cases load-more stays enabled only when exactly 10 forums
                                // came back, so pages of 10 and then 4 allow one more request
                                // after the first page and none after the second.
                                if (!hasMore) {
                                    if (data.isEmpty()) {
                                        refreshLayout.setEnableLoadmore(false);
                                        emptyLayout.setState(EmptyLayout.NO_DATA);
                                    } else {
                                        weibaList.clear();
                                        weibaList.addAll(data);
                                        forumAdapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadmore(data.size() ==  10);
                                    }
                                } else {
                                    weibaList.addAll(data);
                                    forumAdapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadmore(data.size() == 10);
                                }
                            }
                        }
                );
    }

    protected long getLastWeibaId() {
        return weibaList.isEmpty() ? 0 : weibaList.get(weibaList.size() - 1).getWeiba_id();
    }

    @Override
    protected void onDestroy() {
        // Only the latest forum request is kept, and it is cancelled here so its result is not
        // delivered after the activity is destroyed.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadForums(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadForums(false);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
