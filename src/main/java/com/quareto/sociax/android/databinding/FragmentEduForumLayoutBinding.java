/*
 * Binds a forum screen layout with a linear-layout root, exposing its header buttons, title,
 * reminder text, refresh container, app bar, list, tabs and pager as final fields. No variables or
 * observables are bound, so the binding only resolves views. The constructor maps the tree into a
 * thirteen-slot array and keeps the references. It then marks the binding dirty and requests a
 * rebind. executeBindings only clears the flag, so the UI is filled by code that uses these
 * fields.
 */
package com.quareto.sociax.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quareto.sociax.android.R;

public class FragmentEduForumLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView remindBackground;
    @NonNull
    public final RecyclerView forumList;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView msgButton;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final ImageView recommendButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager viewPager;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each view id gets a fixed slot from 1 to 12; the constructor's casts read those same
        // slots, so an id and its slot must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_weiba_search, 2);
        sViewsWithIds.put(R.id.iv_weiba_msg, 3);
        sViewsWithIds.put(R.id.bg_remind, 4);
        // The SmartRefreshLayout id belongs to the refresh container that becomes refreshLayout.
        sViewsWithIds.put(R.id.SmartRefreshLayout, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.line_bottom, 8);
        sViewsWithIds.put(R.id.forum_recycler, 9);
        sViewsWithIds.put(R.id.recommend, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.vp, 12);
    }

    public FragmentEduForumLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 13 is the root slot plus the twelve id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.appBar = (AppBarLayout) bindings[6];
        this.remindBackground = (TextView) bindings[4];
        this.forumList = (RecyclerView) bindings[9];
        this.backButton = (ImageView) bindings[1];
        this.msgButton = (ImageView) bindings[3];
        this.searchButton = (ImageView) bindings[2];
        this.bottomLine = (View) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; every other view is found by id.
        this.rootLayout.setTag(null);
        this.recommendButton = (ImageView) bindings[10];
        this.tabLayout = (TabLayout) bindings[11];
        this.titleText = (TextView) bindings[7];
        this.viewPager = (ViewPager) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used, so any nonzero value means a rebind is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view here takes a bound value.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @NonNull
    public static FragmentEduForumLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted; any other tag, null included,
        // throws.
        if ("layout/fragment_edu_forum_layout_0".equals(view.getTag())) {
            return new FragmentEduForumLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
