/*
 * Serves one TextView per VerifyModel, padded by 12dp, and can show itself as a list in a
 * focusable PopupWindow. selected starts at -1 and changes only through setSelectedPosition or a
 * pick in the popup; hasSelected reports whether any row has been chosen.
 */
package com.quareto.sociax.t4.android.verify;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quareto.sociax.t4.model.VerifyModel;

import java.util.List;

/**
 * The other verification types, picked from a drop-down list; each row's tag is its VerifyModel.
 */
public class VerifyTabAdapter extends BaseAdapter {
    private final Context context;
    private final List<VerifyModel> models;
    /**
     * -1 means nothing has been picked yet; hasSelected tests for 0 or more.
     */
    private int selected = -1;
    private AdapterView.OnItemClickListener listener;

    public VerifyTabAdapter(Context context, List<VerifyModel> models) {
        this.context = context;
        this.models = models;
    }

    public void setSelectedPosition(int position) {
        selected = position;
    }

    public boolean hasSelected() {
        return selected >= 0;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Drops the list down under the anchor; a pick selects it and closes the list. */
    public void showPopup(View anchor) {
        ListView list = new ListView(context);
        list.setAdapter(this);
        // The popup is full width and as tall as its rows. The last argument makes it focusable,
        // so with the background set below, a touch outside it or the back key closes it.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is stored and the popup dismissed before the outside listener runs,
                // so that listener already sees hasSelected return true.
                selected = position;
                popup.dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        popup.showAsDropDown(anchor);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This converts 12dp to pixels: at density 2.0 it gives 24 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(models.get(position).getTitle());
        // The model is kept as the tag so a click handler can read it straight from the row view.
        row.setTag(models.get(position));
        return row;
    }
}
