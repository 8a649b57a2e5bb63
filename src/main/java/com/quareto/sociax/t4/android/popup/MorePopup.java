/*
 * Builds a vertical menu of four text rows from two parallel arrays, pairing each row's label with
 * the code sent to the listener on click. A click leaves the popup open, so closing it is up to
 * the caller.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import lt.ahhledu.com.R;

/**
 * The events screen's "more" menu: create an event (1001), and the events one launched (1002),
 * joined (1003) or follows (1004).
 */
public class MorePopup extends PopupWindow {
    /**
     * Must match NAMES in length and order, since the loop reads both with the same i.
     */
    private static final int[] FLAGS = {1001, 1002, 1003, 1004};
    private static final int[] NAMES = {R.string.event_create, R.string.event_launched,
            R.string.event_joined, R.string.event_followed};
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int flag);
    }

    public MorePopup(Context context, int style, int width, int height) {
        super(width, height);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 density-independent pixels to real pixels: on a screen of density 2.0, 12 *
        // 2.0 = 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < FLAGS.length; i++) {
            // Copied into a final local so each click listener keeps its own code rather than the
            // loop variable.
            final int flag = FLAGS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(flag);
                    }
                }
            });
            menu.addView(item);
        }
        setContentView(menu);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, int x, int y, int gravity) {
        showAsDropDown(anchor, x, y, gravity);
    }
}
