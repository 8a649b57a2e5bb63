/*
 * Builds a waiting dialog in code, with no layout file: a horizontal row holding a spinner and the
 * given message, centred vertically.
 */
package com.quareto.sociax.t4.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner and a message.
 */
public class SmallDialog extends Dialog {
    public SmallDialog(Context context, String message) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 32 raw pixels on each side and is not scaled by density.
        content.setPadding(32, 32, 32, 32);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        setContentView(content);
    }
}
