/*
 * Base for post lists. BaseListAdapter's loadMore and refreshNewData call requestPage, which runs
 * the subclass's blocking loadLatest(0) for the first page, or loadOlder with the last item for
 * the next page, on a new thread. It then hands the page, or the exception message, back on the UI
 * thread through the activity. loadNewer is declared for subclasses but not called here. Rows are
 * filled by the static bindRow, which AdapterRecommendPost also uses.
 */
package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;
import com.quareto.tschat.widget.ImageLoader;

import lt.ahhledu.com.R;

/**
 * A ListView of posts whose pages the subclass loads (loadLatest, loadOlder, loadNewer) on a
 * background thread; each row shows the author, time, title, content and counts.
 */
public abstract class PostListAdapter extends BaseListAdapter {
    /**
     * Used to inflate rows, to load images and to return load results through runOnUiThread.
     */
    protected final QuaretoAbscractActivity context;
    /** The filter the list sends with each page; none by default. */
    protected String filter;
    /**
     * One WeibaApi shared by subclasses through getApi.
     */
    private final Api.WeibaApi api = new Api.WeibaApi();

    public PostListAdapter(QuaretoAbscractActivity context, ListData<SociaxItem> data, ListView listView) {
        super(data);
        this.context = context;
    }

    public abstract ListData<SociaxItem> loadNewer(SociaxItem maxItem) throws Exception;

    public abstract ListData<SociaxItem> loadOlder(SociaxItem minItem) throws Exception;

    /**
     * requestPage passes 0 for the first page.
     */
    public abstract ListData<SociaxItem> loadLatest(int maxId) throws Exception;

    public Api.WeibaApi getApi() {
        return api;
    }

    public ModelPost getPost(int position) {
        return (ModelPost) data.get(position);
    }

    /** The id of the last post shown, 0 when none is. */
    public int getLastId() {
        // For example, a last post with id 812 gives 812; an empty list gives 0.
        return data.isEmpty() ? 0 : getPost(data.size() - 1).getPost_id();
    }

    /** Loads the first page and shows it in place of the items. */
    public void loadInitData() {
        // Same as refreshNewData: the first page replaces the items, the page count becomes 1 and
        // the load listener is told.
        refreshNewData();
    }

    @Override
    protected void requestPage(final SociaxItem after, final ApiCallbacks.ApiCallback done) {
        // A new thread for each request, so the subclass's blocking network calls stay off the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // after is null only for a first page; loadMore on an empty list also passes
                    // null, so it calls loadLatest(0).
                    final ListData<SociaxItem> page = after == null ? loadLatest(0) : loadOlder(after);
                    // Results return to the main thread, so the base callbacks can change the
                    // items and call notifyDataSetChanged there.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            done.onSuccess(page);
                        }
                    });
                } catch (final Exception e) {
                    // Only Exceptions are caught. A null message reaches onError, where the base
                    // class shows it as the text "null".
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            done.onError(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listitem_post, parent, false);
        // Rows are always filled through the static bindRow, so this list and AdapterRecommendPost
        // show posts the same way.
        bindRow(context, view, getPost(position));
        return view;
    }

    /** Shows the post in a listitem_post row: author, time, title, content and counts. */
    public static void bindRow(android.content.Context context, View view, ModelPost post) {
        // Takes a plain Context so that adapters outside this hierarchy can call it. A post with
        // no user gets an empty name, and the numeric post time is turned into a string for
        // friendlyTime.
        ImageLoader.with(context).displayImage(post.getUface(), (ImageView) view.findViewById(R.id.img_post_user_header));
        ((TextView) view.findViewById(R.id.tv_post_user_name)).setText(post.getUser() == null ? "" : post.getUser().getUserName());
        ((TextView) view.findViewById(R.id.tv_date)).setText(TimeHelper.friendlyTime(String.valueOf(post.getPost_time())));
        ((TextView) view.findViewById(R.id.tv_post_title)).setText(post.getTitle());
        UnitSociax.showPostListContent(post.getContent(), (TextView) view.findViewById(R.id.tv_post_des));
        ((TextView) view.findViewById(R.id.tv_post_comment)).setText(String.valueOf(post.getReply_count()));
        ((TextView) view.findViewById(R.id.tv_post_read)).setText(String.valueOf(post.getRead_count()));
    }
}
