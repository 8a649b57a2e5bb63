/*
 * Wraps AlertDialog.Builder so the message sits in a padded TextView set as the dialog's view,
 * with its own text size. Each setter returns this for chaining, and the chain ends with create or
 * show.
 */
package com.quareto.sociax.t4.android.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A message with up to two buttons.
 */
public class MessageDialog {
    public static class AlertDialogBuilder {
        private final AlertDialog.Builder builder;
        private final TextView message;

        public AlertDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
            message = new TextView(context);
            // 20dp in pixels: at density 2, 40 px of padding on each side.
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            message.setPadding(padding, padding, padding, padding);
            builder.setView(message);
        }

        /** The message, in the text size given in sp. */
        public AlertDialogBuilder setMessage(String text, int size) {
            message.setText(text);
            // Uses sp, so the size follows the user's font-scale setting: 16 gives 16sp.
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }

        /** The title; none when it is null. */
        public AlertDialogBuilder setTitle(String title, int size) {
            // The title keeps the builder's default text size.
            builder.setTitle(title);
            return this;
        }

        public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog create() {
            return builder.create();
        }

        public AlertDialog show() {
            // Builds and shows the dialog in one step, and returns it so the caller can dismiss it
            // later.
            return builder.show();
        }
    }
}
