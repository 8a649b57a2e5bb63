/*
 * A focusable popup holding a single-choice ListView over the given strings, with the starting row
 * checked. A row click dismisses the popup first and then reports the position to the listener.
 * The listener may be set at any time before the click, or never.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A drop-down list of choices; picking one tells the listener its position and closes the list.
 */
public class ListPopup extends PopupWindow {
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelect(int pos);
    }

    public ListPopup(Context context, List<String> items, int selected, int width, int height) {
        super(width, height);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // selected is a row position and marks the choice the list opens with.
        list.setItemChecked(selected, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onItemSelect(position);
                }
            }
        });
        setContentView(list);
        // A background drawable lets outside touches dismiss the popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * x and y are pixel offsets from the anchor's bottom-left corner, and gravity aligns the popup
     * against the anchor.
     */
    public void show(View anchor, int x, int y, int gravity) {
        showAsDropDown(anchor, x, y, gravity);
    }
}
