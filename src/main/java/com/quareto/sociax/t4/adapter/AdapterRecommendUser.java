/*
 * Fills the AdapterRecommendBase grid with recommended users. It makes one Api.Users request using
 * the maxId and count given at construction and tells the FragmentRecommendFriend when loading
 * ends. Each cell shows the user's name and face picture. The chosen state is the user's following
 * string in the model, which a tap flips.
 */
package com.quareto.sociax.t4.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendFriend;
import com.quareto.sociax.t4.model.ModelSearchUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import lt.ahhledu.com.R;

/**
 * The recommended users' grid, count of them after maxId; a chosen user's following is "1".
 */
public class AdapterRecommendUser extends AdapterRecommendBase {
    private final FragmentRecommendFriend fragment;
    /**
     * maxId and count are fixed for the adapter's life, so every loadInitData asks for the same
     * slice.
     */
    private final int maxId;
    private final int count;

    public AdapterRecommendUser(FragmentRecommendFriend fragment, ListData<SociaxItem> list, int maxId, int count) {
        super(list);
        this.fragment = fragment;
        this.maxId = maxId;
        this.count = count;
    }

    @Override
    protected void request(ApiCallbacks.ApiCallback callback) {
        new Api.Users().getRecommendUsers(maxId, count, callback);
    }

    @Override
    protected void hideLoading() {
        fragment.hideLoading();
    }

    @Override
    protected void bind(View view, SociaxItem item) {
        ModelSearchUser user = (ModelSearchUser) item;
        ((TextView) view.findViewById(R.id.tv_rcd_name)).setText(user.getUname());
        // Glide is bound to the fragment, so loads follow its lifecycle. The placeholder covers
        // the cell until the picture arrives, including a recycled cell that still holds another
        // user's face.
        Glide.with(fragment).load(user.getUserface()).placeholder(R.drawable.image200x172)
                .into((ImageView) view.findViewById(R.id.iv_rcd_image));
        // Using "1".equals means a null following counts as not chosen instead of throwing.
        view.setSelected("1".equals(user.getFollowing()));
    }

    @Override
    protected void toggle(SociaxItem item) {
        ModelSearchUser user = (ModelSearchUser) item;
        // "1" becomes "0", and null or any other string becomes "1".
        user.setFollowing("1".equals(user.getFollowing()) ? "0" : "1");
    }
}
