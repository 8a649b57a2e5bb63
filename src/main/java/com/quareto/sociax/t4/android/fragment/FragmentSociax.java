package com.quareto.sociax.t4.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quareto.sociax.t4.adapter.BaseListAdapter;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId() and runs the hooks in order:
 * injection, intent data, views, refresh set-up, listeners, data, then stopRefresh, which ends the
 * refresh set-up (a screen that loads through its refresh layout starts there). Hooks named in two ways hand on
 * to the other name (initInjector to injectDependencies, initListener to setListeners).
 */
public abstract class FragmentSociax extends Fragment {
    protected LayoutInflater inflater;
    protected View rootView;
    /** A list screen's list, its adapter (from createAdapter) and its items. */
    protected ListView listView;
    protected BaseListAdapter adapter;
    protected ListData<SociaxItem> listData = new ListData<>();
    /** The adapter of a screen whose list is not the comments' (e.g. a user's information). */
    protected BaseAdapter mAdapter;
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        initInjector();
        try {
            initIntentData();
        } catch (Exception e) {
            log("init intentData exception");
            e.printStackTrace();
        }
        initView();
        setupRefresh();
        initListener();
        initData();
        stopRefresh();
        return rootView;
    }

    public void initInjector() {
        injectDependencies();
    }

    public void injectDependencies() {
    }

    public void initIntentData() {
    }

    public void initListener() {
        setListeners();
    }

    public void setListeners() {
    }

    public void initData() {
    }

    public BaseAdapter createAdapter() {
        return null;
    }

    /** Called with each page of items that a list screen has shown. */
    public void onDataLoaded(ListData<SociaxItem> data) {
    }

    /** A list screen's empty layout, if it has one. */
    public EmptyLayout getEmptyLayout() {
        return null;
    }

    public void setupRefresh() {
    }

    public void stopRefresh() {
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }
}
