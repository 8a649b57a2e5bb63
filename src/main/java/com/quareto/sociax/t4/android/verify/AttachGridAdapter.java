/*
 * Feeds a GridView one square ImageView per attachment, sized to the grid's column width, and asks
 * ImageLoader to display the attachment's image_url. setAttachList swaps in the caller's list and
 * redraws the grid.
 */
package com.quareto.sociax.t4.android.verify;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quareto.sociax.t4.model.ModelAttach;
import com.quareto.tschat.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of a verification's attached images, at most max of them.
 */
public class AttachGridAdapter extends BaseAdapter {
    private final Activity activity;
    private final GridView grid;
    private final int max;
    private List<ModelAttach> attaches = new ArrayList<>();

    public AttachGridAdapter(Activity activity, GridView grid, boolean editable, int max) {
        this.activity = activity;
        this.grid = grid;
        this.max = max;
    }

    public void setAttachList(List<ModelAttach> attaches) {
        this.attaches = attaches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is capped at max, so further attachments are never drawn: with max 3 and five
        // attachments only positions 0 to 2 appear.
        return Math.min(max, attaches.size());
    }

    @Override
    public Object getItem(int position) {
        return attaches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Column width is 0 before the grid has been laid out, and cells then fall back to
        // WRAP_CONTENT. Using the same value for width and height keeps each cell square.
        int size = grid.getColumnWidth() > 0 ? grid.getColumnWidth() : AbsListView.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(activity).displayImage(attaches.get(position).getImage_url(), image);
        return image;
    }
}
