package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import lt.ahhledu.com.R;

/**
 * A grid of recommendations: fetches them once, and a tap on a cell chooses it, or drops the
 * choice.
 */
public abstract class AdapterRecommendBase extends BaseAdapter {
    protected final ListData<SociaxItem> list;

    protected AdapterRecommendBase(ListData<SociaxItem> list) {
        this.list = list;
    }

    protected abstract void request(ApiCallbacks.ApiCallback callback);

    /** Called once the fetch has ended, well or not. */
    protected abstract void hideLoading();

    /** Shows the item and whether it is chosen on its cell. */
    protected abstract void bind(View view, SociaxItem item);

    protected abstract void toggle(SociaxItem item);

    /** Fetches the items; the loading view goes once they are in. */
    public void loadInitData() {
        request(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                list.clear();
                list.addAll((ListData<SociaxItem>) data);
                notifyDataSetChanged();
                hideLoading();
            }

            @Override
            public void onError(Object reason) {
                hideLoading();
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
        final SociaxItem item = list.get(position);
        bind(view, item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
