/*
 * Supplies AdapterRecommendBase with the channel-specific parts: the single fetch goes to
 * Api.Channel's recommended channels, the end of loading is passed on to the owning
 * FragmentRecommendChannel, and each cell shows the channel's title. The chosen state lives in the
 * ModelChannel itself, so a tap flips the model and the base adapter's redraw shows it as the
 * cell's selected state.
 */
package com.quareto.sociax.t4.adapter;

import android.view.View;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendChannel;
import com.quareto.sociax.t4.model.ModelChannel;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import lt.ahhledu.com.R;

/**
 * The recommended channels' grid; a chosen channel's is_follow is 1.
 */
public class AdapterRecommendChannel extends AdapterRecommendBase {
    private final FragmentRecommendChannel fragment;

    public AdapterRecommendChannel(FragmentRecommendChannel fragment, ListData<SociaxItem> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    protected void request(ApiCallbacks.ApiCallback callback) {
        new Api.Channel().getRecommendChannels(callback);
    }

    @Override
    protected void hideLoading() {
        fragment.hideLoading();
    }

    @Override
    protected void bind(View view, SociaxItem item) {
        // Assumes the fetched list holds only ModelChannel items; any other SociaxItem fails this
        // cast.
        ModelChannel channel = (ModelChannel) item;
        ((TextView) view.findViewById(R.id.tv_rcd_name)).setText(channel.getTitle());
        // The shared grid_item_recommend layout has an image view that channel cells don't use.
        view.findViewById(R.id.iv_rcd_image).setVisibility(View.GONE);
        // Any is_follow value other than 1 reads as not chosen.
        view.setSelected(channel.getIs_follow() == 1);
    }

    @Override
    protected void toggle(SociaxItem item) {
        ModelChannel channel = (ModelChannel) item;
        // Turns 1 into 0 and every other value into 1; for example, is_follow 0 or 2 becomes 1.
        channel.setIs_follow(channel.getIs_follow() == 1 ? 0 : 1);
    }
}
