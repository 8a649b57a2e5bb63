package com.quareto.sociax.thinksnsbase.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.quareto.sociax.thinksnsbase.bean.ListData;

/**
 * The adapter of a BaseListFragment: its items, and the id that the next page is asked after.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected ListData<T> data = new ListData<>();

    protected BaseListAdapter(Context context) {
        this.context = context;
    }

    /** The id of the last item, which the next page comes after; 0 with no items. */
    public abstract int getMaxId();

    public void setData(ListData<T> items) {
        data = items;
        notifyDataSetChanged();
    }

    public void addData(ListData<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** The item at the position, or null outside the list. */
    public T getItemData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
