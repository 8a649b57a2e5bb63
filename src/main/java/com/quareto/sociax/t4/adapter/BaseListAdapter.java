package com.quareto.sociax.t4.adapter;

import android.widget.BaseAdapter;

import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

/**
 * Base of the ListView adapters of a FragmentSociax: the items, loadMore, which asks for the page
 * after them, and refreshNewData, which reloads the first; the OnLoadListener hears when a page has
 * come.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected ListData<SociaxItem> data;
    private OnLoadListener onLoadListener;
    private int page;
    protected int footerState;

    public interface OnLoadListener {
        void onLoadFinished();
    }

    protected BaseListAdapter(ListData<SociaxItem> data) {
        this.data = data != null ? data : new ListData<SociaxItem>();
    }

    /** Fetches the page after the item (null: the first page); done hears it on the main thread. */
    protected abstract void requestPage(SociaxItem after, ApiCallbacks.ApiCallback done);

    public void loadMore() {
        requestPage(data.isEmpty() ? null : data.get(data.size() - 1), new ApiCallbacks.ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object more) {
                data.addAll((ListData<SociaxItem>) more);
                page++;
                notifyDataSetChanged();
                loadFinished();
            }

            @Override
            public void onError(Object reason) {
                ToastUtil.showToast(String.valueOf(reason));
                loadFinished();
            }
        });
    }

    public void refreshNewData() {
        requestPage(null, new ApiCallbacks.ApiCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object first) {
                setData((ListData<SociaxItem>) first);
                loadFinished();
            }

            @Override
            public void onError(Object reason) {
                ToastUtil.showToast(String.valueOf(reason));
                loadFinished();
            }
        });
    }

    /** How many pages the list holds. */
    public int getPage() {
        return page;
    }

    /** What the list shows below its items (a subclass's footer). */
    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return data.size();
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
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
        page = 1;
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
