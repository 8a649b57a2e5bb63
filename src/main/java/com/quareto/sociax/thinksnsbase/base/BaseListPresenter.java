package com.quareto.sociax.thinksnsbase.base;

import android.content.Context;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Loads a BaseListFragment's pages: loadNetData asks for the page after getMaxId() and answers
 * through mCallback; the first page is also kept in the app's cache (getCacheKey and the cache id)
 * and shown from there while it is fetched again.
 */
public abstract class BaseListPresenter<T> {
    protected final Context mContext;
    protected final BaseListFragment<T> mView;
    private String cacheId = "";
    private boolean loadingMore;

    protected final ApiCallbacks.ApiCallback mCallback = new ApiCallbacks.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            ListData<T> page = parseJson(String.valueOf(data));
            if (page == null) {
                page = new ListData<>();
            }
            if (!loadingMore) {
                writeCache(page);
            }
            mView.onLoadDataSuccess(page, loadingMore);
        }

        @Override
        public void onError(Object reason) {
            mView.onLoadDataError(String.valueOf(reason));
        }
    };

    protected BaseListPresenter(Context context, BaseListFragment<T> view) {
        mContext = context;
        mView = view;
    }

    public abstract void loadNetData();

    public abstract String getCacheKey();

    protected abstract ListData<T> readFromCache(Serializable cached);

    public abstract ListData<T> parseJson(String json);

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /** The id that the requested page comes after: 0 for the first page. */
    public int getMaxId() {
        return loadingMore ? mView.mAdapter.getMaxId() : 0;
    }

    /** Shows the cached first page, if any, and fetches the first page. */
    public void loadFirstPage() {
        ListData<T> cached = readCache();
        if (cached != null) {
            mView.onLoadDataSuccess(cached, false);
        }
        loadingMore = false;
        loadNetData();
    }

    public void loadNextPage() {
        loadingMore = true;
        loadNetData();
    }

    private File cacheFile() {
        return new File(mContext.getCacheDir(), getCacheKey() + "_" + cacheId);
    }

    private ListData<T> readCache() {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(cacheFile()))) {
            return readFromCache((Serializable) in.readObject());
        } catch (Exception e) {
            return null;
        }
    }

    private void writeCache(ListData<T> page) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile()))) {
            out.writeObject(page);
        } catch (Exception e) {
            cacheFile().delete();
        }
    }
}
