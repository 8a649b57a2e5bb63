/*
 * Adds fixed pixel spacing around every RecyclerView item and can paint a band in the gap below
 * each child. getItemOffsets takes top, left and right straight from the constructor values and
 * picks the bottom per item. onDraw paints only when a divider paint is set, and otherwise defers
 * to the default drawing.
 */
package com.quareto.sociax.edu.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int topOffset;
    private int bottomOffset;
    private int leftOffset;
    private int rightOffset;
    private boolean showLastDivider = true;
    private Paint dividerPaint;
    private int skipPosition=-1;
    private boolean drawDivider=true;

    public SpacingDecoration(int top, int bottom, int leftOffset, int rightOffset) {
        this.topOffset = top;
        this.bottomOffset = bottom;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = topOffset;
        // The skip check runs first: with skipPosition 2, the item at adapter position 2 gets no
        // bottom gap; with showLastDivider false and 5 items, position 4 gets none either; every
        // other item gets bottomOffset.
        if (skipPosition >= 0 &&
                parent.getChildAdapterPosition(view) ==skipPosition) {
            outRect.bottom = 0;
        } else if (!showLastDivider &&
                parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = bottomOffset;
        }
        outRect.left = leftOffset;
        outRect.right = rightOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerPaint == null) {
            super.onDraw(c, parent, state);
        } else {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // The band starts at the child's bottom and is bottomOffset minus topOffset tall
                // (bottom 10 and top 2 give 8 pixels), spanning the parent's width inside its left
                // and right padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + (bottomOffset - topOffset), dividerPaint);
            }
        }
    }
}
