/*
 * A cover view over a list that switches between loading, content, no data and network error.
 * setState sets the state and two derived flags. The data-bound empty_layout reads those
 * observables, and the cover hides only in CONTENT.
 */
package com.quareto.sociax.edu.widget.empty_layout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quareto.sociax.android.databinding.EmptyLayoutBinding;
import com.quareto.sociax.edu.widget.empty_layout.listener.EmptyClickListener;

import lt.ahhledu.com.R;

/**
 * The loading / empty / network-error cover of a list. States: 0 loading, 1 content (the cover
 * hides), 2 no data, 3 network error. EmptyLayoutBinding shows the observables.
 */
public class EmptyLayout extends FrameLayout {
    public static final int LOADING = 0;
    public static final int CONTENT = 1;
    public static final int NO_DATA = 2;
    public static final int NET_ERROR = 3;

    public final ObservableInt state = new ObservableInt(LOADING);
    public final ObservableBoolean showEmpty = new ObservableBoolean(false);
    public final ObservableBoolean showLoading = new ObservableBoolean(true);
    /**
     * Inflated and attached to this view, with the layout reading this object's fields.
     */
    protected final EmptyLayoutBinding binding;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.empty_layout, this, true);
        // Hands this object to the layout so that its expressions follow state, showEmpty and
        // showLoading.
        binding.setEmptyLayout(this);
    }

    public void setOnEmptyClicked(EmptyClickListener listener) {
        // The listener covers the whole view, so a tap anywhere on the cover, for example a retry
        // on NET_ERROR, runs its action.
        setOnClickListener(listener);
    }

    public void setState(int newState) {
        state.set(newState);
        showLoading.set(newState == LOADING);
        // Traces: NO_DATA gives loading false, empty true, visible; CONTENT gives both false and
        // GONE. A value outside 0 to 3 gives both flags false but keeps the cover visible.
        showEmpty.set(newState == NO_DATA || newState == NET_ERROR);
        setVisibility(newState == CONTENT ? GONE : VISIBLE);
    }
}
