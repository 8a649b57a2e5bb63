/*
 * Binds the pager fragment's views. It finds the tab layout and the pager by id, and routes back
 * and search clicks to onViewClicked through debouncing listeners. unbind clears the fields and
 * the listeners and can run only once; a second call throws an IllegalStateException.
 */
package com.quareto.sociax.edu.modules.forum.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lt.ahhledu.com.R;

public class ForumPagerFragment_ViewBinding<T extends ForumPagerFragment> implements Unbinder {
    protected T target;
    private View backView;
    private View searchView;

    @UiThread
    public ForumPagerFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // The findRequired calls throw if an id is missing from the inflated layout, so the title,
        // vp, back and search ids must all exist.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        searchView = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTitle = null;
        target.mVp = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        this.target = null;
    }
}
