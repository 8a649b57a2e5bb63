/*
 * Binds a post-detail layout with a linear-layout root, exposing a scroll view, an EmptyLayout
 * placeholder, a refresh container and a recycler view. No variables or observables are bound, so
 * the binding only resolves views. The constructor maps the tree into a five-slot array and keeps
 * the references. It then marks the binding dirty and requests a rebind, and executeBindings only
 * clears that flag.
 */
package com.quareto.sociax.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quareto.sociax.android.R;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;

public class FragmentEduPostDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The placeholder widget itself; its content is driven elsewhere, since this binding sets no
     * values on it.
     */
    @NonNull
    public final EmptyLayout emptyLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slots 1–4 follow these ids, and the constructor's casts read the same slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nes, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public FragmentEduPostDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 5 is the root slot plus the four id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyLayout = (EmptyLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root needs its binding tag cleared; the other views were found by id.
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the whole pass, since no view here takes a bound value.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static FragmentEduPostDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted; any other tag, null included,
        // throws.
        if ("layout/fragment_edu_post_detail_0".equals(view.getTag())) {
            return new FragmentEduPostDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
