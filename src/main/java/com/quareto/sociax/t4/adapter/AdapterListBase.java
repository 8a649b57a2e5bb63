/*
 * A base class whose subclasses supply only fetch(page). refreshList fetches page 1 and
 * loadMoreList fetches the page after the last successful one. Each load runs on a new thread and
 * posts its result to the fragment's Activity UI thread. There it records the load type, passes
 * the data to the fragment or toasts the error, and notifies the listener.
 */
package com.quareto.sociax.t4.adapter;

import android.widget.BaseAdapter;

import com.quareto.sociax.t4.android.fragment.FragmentPostList;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * A list adapter that loads its pages itself, on a background thread, by page number (1 is the
 * first), and hands each to its fragment's setAdapterData.
 */
public abstract class AdapterListBase extends BaseAdapter {
    public static final int LOAD_REFRESH = 0;
    public static final int LOAD_MORE = 1;
    protected final FragmentPostList fragment;
    protected ListData<SociaxItem> list;
    /**
     * The last page that loaded successfully. It is 0 before any load, so the first loadMoreList
     * also asks for page 1.
     */
    private int page;
    /**
     * Read back through getLoadType to tell a refresh from a load-more.
     */
    private int loadType;
    private OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoadComplete();
    }

    protected AdapterListBase(FragmentPostList fragment, ListData<SociaxItem> list) {
        this.fragment = fragment;
        // A null list is replaced with an empty one, so getCount and the lookups never meet null.
        this.list = list != null ? list : new ListData<SociaxItem>();
    }

    /** One page of items, fetched on a background thread. */
    protected abstract ListData<SociaxItem> fetch(int page) throws Exception;

    public void loadInitData() {
        refreshList();
    }

    public void refreshList() {
        load(LOAD_REFRESH, 1);
    }

    public void loadMoreList() {
        // If page 1 loaded, this asks for 2. If that fails, page stays 1 and the next call asks
        // for 2 again.
        load(LOAD_MORE, page + 1);
    }

    private void load(final int type, final int wanted) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ListData<SociaxItem> result;
                String error = null;
                try {
                    result = fetch(wanted);
                } catch (Exception e) {
                    // A failed fetch leaves data null, which the UI step below takes as the error
                    // path.
                    result = null;
                    error = e.getMessage();
                }
                final ListData<SociaxItem> data = result;
                final String message = error;
                // Results are posted to the UI thread because the fragment, the adapter's fields
                // and the toast are only touched there.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // loadType is set before setAdapterData runs, so getLoadType already
                        // reports this load's kind during that call. It is set on failure too.
                        loadType = type;
                        if (data != null) {
                            // page only moves forward on success.
                            page = wanted;
                            fragment.setAdapterData(data);
                        } else {
                            ToastUtil.showToast(String.valueOf(message));
                        }
                        if (onLoadListener != null) {
                            // Runs after success and failure alike, so a pull-to-refresh or
                            // load-more indicator can always stop.
                            onLoadListener.onLoadComplete();
                        }
                    }
                });
            }
        }).start();
    }

    public int getLoadType() {
        return loadType;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setListData(ListData<SociaxItem> data) {
        // Replaces the whole list, as a refresh needs.
        list = data;
        notifyDataSetChanged();
    }

    /** Appends the items that the list doesn't hold yet. */
    public void addListData(ListData<SociaxItem> data) {
        for (SociaxItem item : data) {
            // contains relies on SociaxItem's equals. An item that equals one already in the list
            // is skipped, so overlapping pages add no duplicates.
            if (!list.contains(item)) {
                list.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public SociaxItem getFirstItem() {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The item at the position, or null outside the list. */
    public SociaxItem getListItem(int position) {
        // Unlike getItem, a position out of range returns null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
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
        // The row id is just the position, so it changes as the list changes.
        return position;
    }
}
