/*
 * Pages the comments of one news item through BaseListAdapter. requestPage asks Api.Information
 * for the comments on the source id after a given comment id, and rows are listitem_comment views
 * with avatar, name, content and a time formatted to the minute. setSourceId changes the source
 * used by the next refreshNewData or loadMore; items already loaded stay until then.
 */
package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.InformationDetailsFragment;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;

import lt.ahhledu.com.R;

/**
 * The comments of a news article, ten a page, each page older than the one before.
 */
public class InformationCommentAdapter extends BaseListAdapter {
    private final InformationDetailsFragment fragment;
    private int sourceId;
    private String type;

    public InformationCommentAdapter(InformationDetailsFragment fragment, ListData<SociaxItem> data, int sourceId) {
        super(data);
        this.fragment = fragment;
        this.sourceId = sourceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    protected void requestPage(SociaxItem after, ApiCallbacks.ApiCallback done) {
        // A null after (first page) sends 0; otherwise the last shown comment's id is sent, so
        // each page continues from the previous one.
        new Api.Information().getComments(sourceId, after == null ? 0 : ((ModelComment) after).getComment_id(), done);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listitem_comment, parent, false);
        // The time below parses ctime as a count of seconds. A ctime that is not a number makes
        // Long.parseLong throw NumberFormatException inside getView.
        ModelComment comment = (ModelComment) data.get(position);
        // Glide is bound to the fragment, and the placeholder covers a recycled row's old avatar
        // until the new one loads.
        Glide.with(fragment).load(comment.getUface()).placeholder(R.drawable.image200x172)
                .into((ImageView) view.findViewById(R.id.iv_comment_user_head));
        ((TextView) view.findViewById(R.id.tv_comment_user_name)).setText(comment.getUname());
        ((TextView) view.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
        ((TextView) view.findViewById(R.id.tv_comment_ctime)).setText(
                TimeHelper.getStandardTimeUntilMinites(Long.parseLong(comment.getCtime()) * 1000L));
        return view;
    }
}
