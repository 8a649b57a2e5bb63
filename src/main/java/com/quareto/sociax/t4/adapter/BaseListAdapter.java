package com.quareto.sociax.t4.adapter;

import android.widget.BaseAdapter;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * Base of the ListView adapters of a FragmentSociax: the items, and loadMore, which asks for the
 * next page and tells the OnLoadListener when it has come.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected ListData<SociaxItem> data;
    private OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoadFinished();
    }

    protected BaseListAdapter(ListData<SociaxItem> data) {
        this.data = data != null ? data : new ListData<SociaxItem>();
    }

    /** Asks for the page after the items shown; calls addMore with it. */
    public abstract void loadMore();

    /** Appends a page that loadMore brought, and tells the listener. */
    protected void addMore(ListData<SociaxItem> page) {
        data.addAll(page);
        notifyDataSetChanged();
        loadFinished();
    }

    protected void loadFinished() {
        if (onLoadListener != null) {
            onLoadListener.onLoadFinished();
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setData(ListData<SociaxItem> items) {
        data = items;
        notifyDataSetChanged();
    }

    public ListData<SociaxItem> getData() {
        return data;
    }

    public void addItem(int position, SociaxItem item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(SociaxItem item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    public SociaxItem getItemData(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /** The item's position, so a click handler reads the item with getItemData(id). */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
