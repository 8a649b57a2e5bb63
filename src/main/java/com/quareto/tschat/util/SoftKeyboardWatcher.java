/*
 * Watches every layout pass of the activity's decor view and reports only changes between keyboard
 * shown and hidden, starting from hidden. The listener can be set or replaced at any time, and no
 * report is made while it is null.
 */
package com.quareto.tschat.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard opens or closes, from how much of the window stays
 * visible.
 */
public class SoftKeyboardWatcher {
    private final View root;
    private OnKeyboardStateListener listener;
    private boolean shown;

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(boolean keyboardShown);
    }

    public SoftKeyboardWatcher(Activity activity) {
        root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Shown means more than a third of the view's height is covered: with height 1800
                // and a visible frame 1000 high, 800 > 600 counts as shown.
                boolean nowShown = root.getHeight() - visible.height() > root.getHeight() / 3;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (listener != null) {
                        listener.onKeyboardStateChanged(shown);
                    }
                }
            }
        });
    }

    public void setOnKeyboardStateListener(OnKeyboardStateListener listener) {
        this.listener = listener;
    }
}
