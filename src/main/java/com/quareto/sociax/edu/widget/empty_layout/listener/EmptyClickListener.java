package com.quareto.sociax.edu.widget.empty_layout.listener;

import android.view.View;

import com.quareto.sociax.edu.widget.empty_layout.action.ThrowingAction;

/**
 * A tap on the empty layout runs the action; what it throws is logged.
 */
public class EmptyClickListener implements View.OnClickListener {
    private final ThrowingAction action;

    public EmptyClickListener(ThrowingAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        try {
            action.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
