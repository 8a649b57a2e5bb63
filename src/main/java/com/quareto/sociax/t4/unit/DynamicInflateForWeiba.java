package com.quareto.sociax.t4.unit;

import android.content.Context;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quareto.sociax.t4.model.ModelPhoto;
import com.quareto.tschat.widget.ImageLoader;

import java.util.List;

import lt.ahhledu.com.R;

/**
 * Fills a post row's image table.
 */
public class DynamicInflateForWeiba {
    private static final int COLUMNS = 3;

    /** Shows up to three of the photos side by side, across the given width in pixels. */
    public static void addImageTable(Context context, ViewStub stub, List<ModelPhoto> photos, int width) {
        LinearLayout table = (LinearLayout) DynamicInflateForWeibo.inflate(stub, R.layout.view_image_table);
        table.removeAllViews();
        int size = width / COLUMNS;
        for (int i = 0; i < Math.min(COLUMNS, photos.size()); i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            table.addView(image, new LinearLayout.LayoutParams(0, size, 1));
            ImageLoader.with(context).displayImage(photos.get(i).getUrl(), image);
        }
    }
}
