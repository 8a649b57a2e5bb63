/*
 * Drives an empty/loading/error placeholder from one EmptyLayout variable. The variable exposes
 * three observables: an int state, a showEmpty flag and a showLoading flag. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags under the lock and recomputes only the views whose mask matches. In that pass
 * the state picks the message text, showEmpty toggles the content layout and showLoading toggles
 * the progress bar. Each observable read is re-registered through updateRegistration, so its
 * changes come back through onFieldChange using the same local ids 0–2.
 */
package com.quareto.sociax.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quareto.sociax.android.R;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;

public class EmptyLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView showImage;
    @NonNull
    public final TextView messageText;
    private long mDirtyFlags;
    @Nullable
    private EmptyLayout mEmptyLayout;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_img, 4);
    }

    public EmptyLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable local fields (state, showEmpty, showLoading), matching
        // the ids 0–2 that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1;
        // Five slots: 0 root, 1 content layout, 2 message text, 3 progress bar, 4 image.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.showImage = (ImageView) bindings[4];
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit; it falls inside all three masks (25, 26 and 28), so the
            // next pass recomputes every view.
            this.mDirtyFlags = 16;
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

    /**
     * Stores the new layout and marks bit 8, which also sits in every mask, so all three
     * observables are re-read and re-registered against the new object.
     */
    public void setEmptyLayout(@Nullable EmptyLayout EmptyLayout) {
        this.mEmptyLayout = EmptyLayout;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Property id 1 is the same id setVariable accepts for this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is rejected with false, so a caller can tell that the variable does not
        // belong to this layout.
        if (variableId == 1) {
            setEmptyLayout((EmptyLayout) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is state, 1 is showEmpty and 2
        // is showLoading.
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableInt) object, fieldId);
            case 1:
                return onChangeContentVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeProgressVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeState(ObservableInt ObservableInt, int fieldId) {
        // Field id 0 is a change of the whole observable value; any other id is ignored and
        // reported as no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls only in mask 25, so only the message text is recomputed.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeContentVisible(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 falls only in mask 26, so only the content layout visibility is updated.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeProgressVisible(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 falls only in mask 28, so only the progress bar visibility is updated.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int progressBarVisibility = 0;
        int contentLayoutVisibility = 0;
        boolean stateInt = false;
        String stringMConfigerNoDataCat = null;
        int emptyLayoutStateGetInt;
        ObservableInt emptyLayoutState;
        boolean emptyLayoutShowEmptyB;
        boolean emptyLayoutShowLoadingB;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives during the pass sets fresh bits and schedules another pass rather than being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single variable value even if
        // setEmptyLayout runs meanwhile.
        EmptyLayout emptyLayout = this.mEmptyLayout;
        // Dirty bits: 1 state, 2 content visibility, 4 progress visibility, 8 layout variable, 16 full rebind
        if ((31 & dirtyFlags) != 0) {
            // Mask 25 = 16 + 8 + 1: a full rebind, a new variable or a state change.
            if ((25 & dirtyFlags) != 0) {
                emptyLayoutState = null;
                if (emptyLayout != null) {
                    emptyLayoutState = emptyLayout.state;
                }
                // Points listener slot 0 at the current state observable; passing null drops the
                // listener left from an earlier layout.
                updateRegistration(0, emptyLayoutState);
                if (emptyLayoutState != null) {
                    emptyLayoutStateGetInt = emptyLayoutState.get();
                } else {
                    emptyLayoutStateGetInt = 0;
                }
                // Example: state 3 gives stateInt true and the net_error string; state 0, 1, 2 or
                // a missing observable gives no_data.
                stateInt = emptyLayoutStateGetInt == 3;
                if ((25 & dirtyFlags) != 0) {
                    if (stateInt) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (stateInt) {
                    stringMConfigerNoDataCat = this.messageText.getResources().getString(R.string.net_error);
                } else {
                    stringMConfigerNoDataCat = this.messageText.getResources().getString(R.string.no_data);
                }
            }
            // Mask 26 = 16 + 8 + 2: a full rebind, a new variable or a showEmpty change.
            if ((26 & dirtyFlags) != 0) {
                ObservableBoolean emptyLayoutShowEmpty = null;
                if (emptyLayout != null) {
                    emptyLayoutShowEmpty = emptyLayout.showEmpty;
                }
                updateRegistration(1, emptyLayoutShowEmpty);
                if (emptyLayoutShowEmpty != null) {
                    emptyLayoutShowEmptyB = emptyLayoutShowEmpty.get();
                } else {
                    emptyLayoutShowEmptyB = false;
                }
                if ((26 & dirtyFlags) != 0) {
                    if (emptyLayoutShowEmptyB) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the content layout shows
                // only while showEmpty is true.
                if (emptyLayoutShowEmptyB) {
                    contentLayoutVisibility = 0;
                } else {
                    contentLayoutVisibility = 8;
                }
            }
            // Mask 28 = 16 + 8 + 4: a full rebind, a new variable or a showLoading change.
            if ((28 & dirtyFlags) != 0) {
                ObservableBoolean emptyLayoutShowLoading = null;
                if (emptyLayout != null) {
                    emptyLayoutShowLoading = emptyLayout.showLoading;
                }
                updateRegistration(2, emptyLayoutShowLoading);
                if (emptyLayoutShowLoading != null) {
                    emptyLayoutShowLoadingB = emptyLayoutShowLoading.get();
                } else {
                    emptyLayoutShowLoadingB = false;
                }
                if ((28 & dirtyFlags) != 0) {
                    if (emptyLayoutShowLoadingB) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Example: showLoading true gives 0 (visible); false or a null observable gives 8
                // (gone).
                if (emptyLayoutShowLoadingB) {
                    progressBarVisibility = 0;
                } else {
                    progressBarVisibility = 8;
                }
            }
        }
        // The views are written only after all values are computed, and each one only when its own
        // mask matched, so an unchanged view is not touched.
        if ((28 & dirtyFlags) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((26 & dirtyFlags) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((25 & dirtyFlags) != 0) {
            // Sets the text through the binding adapter instead of calling TextView.setText
            // directly.
            TextViewBindingAdapter.setText(this.messageText, stringMConfigerNoDataCat);
        }
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag is accepted; any other tag, null included,
        // throws.
        if ("layout/empty_layout_0".equals(view.getTag())) {
            return new EmptyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
