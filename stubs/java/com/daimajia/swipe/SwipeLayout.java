// Stand-in for daimajia AndroidSwipeLayout's SwipeLayout, which no registry serves: the last child is
// the surface, the first the bottom view behind it. A drag to the left opens the row and shows the
// bottom view; a drag to the right, or with setClickToClose a tap on the surface, closes it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private boolean clickToClose;
    private boolean open;
    private float downX;
    private Runnable onOpen;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /** Runs when the row opens (RecyclerSwipeAdapter closes the others in Single mode). */
    public void setOnOpenInternal(Runnable onOpen) {
        this.onOpen = onOpen;
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        surface().setTranslationX(-getChildAt(0).getWidth());
        if (onOpen != null) {
            onOpen.run();
        }
    }

    public void close() {
        open = false;
        surface().setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return open && clickToClose && ev.getX() < getWidth() - getChildAt(0).getWidth();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dx < -slop) {
                open();
            } else if (dx > slop || (open && clickToClose)) {
                close();
            }
        }
        return true;
    }
}
