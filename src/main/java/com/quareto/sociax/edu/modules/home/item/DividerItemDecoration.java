/*
 * Draws a divider drawable after each visible child of a RecyclerView: below each row for
 * VERTICAL, or to the right of each column for HORIZONTAL. getItemOffsets reserves space of the
 * divider's intrinsic size after every item. The offsets from setOffsets shift only the drawn
 * bounds, not the reserved space.
 */
package com.quareto.sociax.edu.modules.home.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import lt.ahhledu.com.R;

/**
 * RecyclerView 的分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private int orientation;
    private int leftOffset, topOffset, rightOffset, bottomOffset;

    public DividerItemDecoration(Context context, int orientation) {
        // The drawable is fixed to list_divider_gray, so every instance draws the same divider.
        divider = context.getResources().getDrawable(R.drawable.list_divider_gray);
        setOrientation(orientation);
    }

    /**
     * Each offset is added to one edge of the drawn bounds; setOffsets(24, 0, 0, 0) moves the left
     * edge 24 px right while the right edge stays at the parent padding. Returns this so it can be
     * chained at construction.
     */
    public DividerItemDecoration setOffsets(int leftOffset, int topOffset, int rightOffset, int bottomOffset) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
        return this;
    }

    public void setOrientation(int orientation) {
        // Any value other than the two LinearLayoutManager constants is rejected, which lets
        // onDraw treat every non-VERTICAL value as HORIZONTAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The divider spans the parent's width inside its padding.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin; a child with bottom 200 and
            // bottomMargin 4 and a 1 px divider gives bounds 204 to 205.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left + leftOffset, top + topOffset, right + rightOffset, bottom + bottomOffset);
            divider.draw(c);
        }
    }

    /**
     * The divider spans the parent's height inside its padding.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts right of the child's right margin and is as wide as the
            // drawable's intrinsic width.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left + leftOffset, top + topOffset, right + rightOffset, bottom + bottomOffset);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The space is reserved under every item, including the last, so it matches where
            // onDraw paints.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
