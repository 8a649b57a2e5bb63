/*
 * Binds a banner header layout: a constraint-layout root that holds one advertisement view,
 * exposed as the advertise field. No variables or observables are bound, so the binding only looks
 * views up. The constructor maps the view tree into a two-slot array and keeps the references. It
 * then marks everything dirty and requests a rebind. executeBindings only clears that dirty flag.
 */
package com.quareto.sociax.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.quareto.sociax.android.R;
import com.quareto.sociax.t4.android.function.FunctionAdvertise;

public class EduHeadBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FunctionAdvertise advertise;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Sends the advertisement view's id to slot 1 of the bindings array; slot 0 is always the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fc_ads, 1);
    }

    public EduHeadBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit, but invalidateAll below narrows it at once to the single full-rebind
        // bit 1.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.advertise = (FunctionAdvertise) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root was found by its binding tag; clearing that tag leaves the view as an ordinary
        // view after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, so any nonzero value means a rebind is
            // pending.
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @NonNull
    public static EduHeadBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted. Any other tag, null included,
        // falls through to the exception, because the literal's equals returns false for null.
        if ("layout/edu_head_banner_0".equals(view.getTag())) {
            return new EduHeadBannerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
