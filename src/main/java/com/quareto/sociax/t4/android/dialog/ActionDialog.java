/*
 * A plain Dialog whose whole content is a ListView. showItems fills it with one text row per
 * string and shows it, and the listener set beforehand gets the tapped position.
 */
package com.quareto.sociax.t4.android.dialog;

import android.content.Context;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * Dialogs that offer actions.
 */
public class ActionDialog {
    /** A list of actions; a tap tells the listener which. */
    public static class ActionMenuDialog extends Dialog {
        private final ListView list;

        public ActionMenuDialog(Context context) {
            super(context);
            list = new ListView(context);
            setContentView(list);
        }

        /**
         * Set this before showItems; the position it receives indexes the list passed there.
         */
        public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            list.setOnItemClickListener(listener);
        }

        public void showItems(List<String> items) {
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
            show();
        }
    }
}
