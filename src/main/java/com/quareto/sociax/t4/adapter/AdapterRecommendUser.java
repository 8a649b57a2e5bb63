package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendFriend;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelSearchUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import lt.ahhledu.com.R;

/**
 * The recommended users' grid; a tap chooses a user to follow, or drops the choice.
 */
public class AdapterRecommendUser extends BaseAdapter {
    private final FragmentRecommendFriend fragment;
    private final ListData<SociaxItem> list;
    private final int maxId;
    private final int count;

    public AdapterRecommendUser(FragmentRecommendFriend fragment, ListData<SociaxItem> list, int maxId, int count) {
        this.fragment = fragment;
        this.list = list;
        this.maxId = maxId;
        this.count = count;
    }

    /** Fetches the users; the loading view goes once they are in. */
    public void loadInitData() {
        new Api.Users().getRecommendUsers(maxId, count, new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                list.clear();
                list.addAll((ListData<SociaxItem>) data);
                notifyDataSetChanged();
                fragment.hideLoading();
            }

            @Override
            public void onError(Object reason) {
                fragment.hideLoading();
                ToastUtil.showToast(String.valueOf(reason));
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_recommend, parent, false);
        final ModelSearchUser user = (ModelSearchUser) list.get(position);
        ((TextView) view.findViewById(R.id.tv_rcd_name)).setText(user.getUname());
        Glide.with(fragment).load(user.getUserface()).placeholder(R.drawable.image200x172)
                .into((ImageView) view.findViewById(R.id.iv_rcd_image));
        view.setSelected("1".equals(user.getFollowing()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user.setFollowing("1".equals(user.getFollowing()) ? "0" : "1");
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
