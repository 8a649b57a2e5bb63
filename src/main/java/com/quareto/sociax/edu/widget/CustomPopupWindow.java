/*
 * Wraps PopupWindow. The Builder inflates a layout, builds the popup around it, and then lets the
 * listener fill the inflated view. The popup's dismiss listener resets the host window's alpha to
 * 1. Dimming (a value below 1) is left to the caller through setWindowAlpha.
 */
package com.quareto.sociax.edu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup of a layout, which its listener fills once it is inflated; the window behind it dims
 * while it shows.
 */
public class CustomPopupWindow extends PopupWindow {
    private final Context context;

    public interface ContentBindListener {
        void onContentBound(View contentView, int layoutResId);
    }

    private CustomPopupWindow(Context context, View content) {
        // The size wraps the content, and focusable true lets the popup take focus while it shows.
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        // The popup is given a solid white background.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal always restores full opacity, whatever the caller dimmed it to.
                setWindowAlpha(1f);
            }
        });
    }

    /** Dims (below 1) or restores the window behind the popup. */
    public void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to dim. With any other context this does nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // For example, 0.5 makes the screen behind the popup half transparent, and 1 restores
            // it.
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private int layout;
        private ContentBindListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setListener(ContentBindListener listener) {
            this.listener = listener;
            return this;
        }

        public CustomPopupWindow create() {
            // Inflated with no parent, so the size comes from the popup's WRAP_CONTENT rather than
            // the layout root's params.
            View content = LayoutInflater.from(context).inflate(layout, null);
            CustomPopupWindow popup = new CustomPopupWindow(context, content);
            if (listener != null) {
                // The listener runs after the popup exists, so it can look up views in the content
                // and wire them, for example to dismiss the popup.
                listener.onContentBound(content, layout);
            }
            return popup;
        }
    }
}
