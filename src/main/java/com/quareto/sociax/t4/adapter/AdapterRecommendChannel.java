package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendChannel;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelChannel;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import lt.ahhledu.com.R;

/**
 * The recommended channels' grid; a tap chooses a channel to follow, or drops the choice.
 */
public class AdapterRecommendChannel extends BaseAdapter {
    private final FragmentRecommendChannel fragment;
    private final ListData<SociaxItem> list;

    public AdapterRecommendChannel(FragmentRecommendChannel fragment, ListData<SociaxItem> list) {
        this.fragment = fragment;
        this.list = list;
    }

    /** Fetches the channels; the loading view goes once they are in. */
    public void loadInitData() {
        new Api.Channel().getRecommendChannels(new ApiCallbacks.ApiCallback() {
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
        final ModelChannel channel = (ModelChannel) list.get(position);
        ((TextView) view.findViewById(R.id.tv_rcd_name)).setText(channel.getTitle());
        view.findViewById(R.id.iv_rcd_image).setVisibility(View.GONE);
        view.setSelected(channel.getIs_follow() == 1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channel.setIs_follow(channel.getIs_follow() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
