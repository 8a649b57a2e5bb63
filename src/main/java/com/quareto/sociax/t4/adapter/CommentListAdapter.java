/*
 * Pages the comments of one forum post through BaseListAdapter. requestPage asks WeibaApi for the
 * comments after a given comment id, and the base class appends that page or replaces the items
 * with it. When the list is empty and the footer state is FOOTER_EMPTY, getCount, getItemId and
 * getView switch to a single message row; otherwise each row is a listitem_comment. The feed id is
 * only stored and returned.
 */
package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentPostDetail;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;
import com.quareto.tschat.widget.ImageLoader;

import lt.ahhledu.com.R;

/**
 * A forum post's comments, ten a page, each row tagged (R.id.tag_object) with its comment. With no
 * comments and the footer state FOOTER_EMPTY, one row says so.
 */
public class CommentListAdapter extends BaseListAdapter {
    /**
     * Only matters when it matches footerState in showsEmpty.
     */
    public static final int FOOTER_EMPTY = 14;
    private final FragmentPostDetail fragment;
    private final int postId;
    /**
     * 0 until setFeedId is called; loading and rows never read it.
     */
    private int feedId;

    public CommentListAdapter(FragmentPostDetail fragment, ListData<SociaxItem> list, int postId) {
        super(list);
        this.fragment = fragment;
        this.postId = postId;
    }

    /** The feed the post is shared as. */
    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public int getFeedId() {
        return feedId;
    }

    /**
     * The same as setData: replaces the items, sets the page count to 1 and redraws.
     */
    public void setCommentList(ListData<SociaxItem> comments) {
        setData(comments);
    }

    @Override
    protected void requestPage(SociaxItem after, ApiCallbacks.ApiCallback done) {
        // A null after becomes 0, which asks for the first page. Otherwise the last shown
        // comment's id is sent; for example, a last comment with id 530 asks for comments after
        // 530.
        new Api.WeibaApi().getComments(postId, after == null ? 0 : ((ModelComment) after).getComment_id(), done);
    }

    private boolean showsEmpty() {
        // Both conditions are needed: with no comments and another footer state the list shows
        // nothing.
        return data.isEmpty() && footerState == FOOTER_EMPTY;
    }

    @Override
    public int getCount() {
        // For example, no comments with FOOTER_EMPTY gives 1 row; no comments with any other
        // footer gives 0.
        return showsEmpty() ? 1 : super.getCount();
    }

    @Override
    public long getItemId(int position) {
        // -1 marks the message row, so a click handler can tell it apart from a real comment at
        // position 0.
        return showsEmpty() ? -1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (showsEmpty()) {
            // A new TextView is made on every call; it carries no tag_object.
            TextView empty = new TextView(fragment.getActivity());
            empty.setText(R.string.no_comment);
            empty.setPadding(24, 24, 24, 24);
            return empty;
        }
        // A recycled view is reused only if it has a tag_object, meaning it is a comment row. The
        // message TextView has no tag, so a comment row is inflated instead.
        View view = convertView != null && convertView.getTag(R.id.tag_object) != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listitem_comment, parent, false);
        ModelComment comment = (ModelComment) data.get(position);
        // Set on every bind, so the reuse check above holds and click handlers can read the
        // comment from the row.
        view.setTag(R.id.tag_object, comment);
        ImageLoader.with(fragment.getActivity()).displayImage(comment.getUface(), (ImageView) view.findViewById(R.id.iv_comment_user_head));
        ((TextView) view.findViewById(R.id.tv_comment_user_name)).setText(comment.getUname());
        ((TextView) view.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
        ((TextView) view.findViewById(R.id.tv_comment_ctime)).setText(TimeHelper.friendlyTime(comment.getCtime()));
        ImageView image = (ImageView) view.findViewById(R.id.iv_comment_image);
        // Hiding the view when there is no image keeps a recycled row from showing the previous
        // comment's picture.
        image.setVisibility(comment.getImage() == null ? View.GONE : View.VISIBLE);
        if (comment.getImage() != null) {
            ImageLoader.with(fragment.getActivity()).displayImage(comment.getImage(), image);
        }
        return view;
    }
}
