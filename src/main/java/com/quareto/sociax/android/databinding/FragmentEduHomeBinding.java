/*
 * Binds a home screen layout with a linear-layout root, exposing a logo, a refresh container, an
 * app bar, a list, tabs and a pager. No variables or observables are bound, so the binding only
 * resolves views. The constructor maps the tree into a seven-slot array and keeps the references.
 * It then marks the binding dirty and requests a rebind. executeBindings only clears that flag.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quareto.sociax.android.R;

public class FragmentEduHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView forumList;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slots 1–6 follow these ids, and the constructor's casts read the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.SmartRefreshLayout, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.forum_recycler, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.vp, 6);
    }

    public FragmentEduHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, so nothing is ever registered for change callbacks.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 7 is the root slot plus the six id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.appBar = (AppBarLayout) bindings[3];
        this.forumList = (RecyclerView) bindings[4];
        this.logoImage = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by binding tag; the other views came from their ids and keep
        // their own tags.
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stands for a full rebind and is the only flag used.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings, which resets the flags to
            // 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every id because no variables are declared.
        return false;
    }

    @NonNull
    public static FragmentEduHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted; any other tag, null included,
        // throws.
        if ("layout/fragment_edu_home_0".equals(view.getTag())) {
            return new FragmentEduHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
