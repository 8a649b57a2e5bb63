/*
 * Wraps Glide so that each call loads one URL into one ImageView, bound to the context given to
 * with, and shows a fixed placeholder drawable while the image loads.
 */
package com.quareto.tschat.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lt.ahhledu.com.R;

/**
 * Loads images from their URLs into ImageViews (through Glide).
 */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void displayImage(String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.drawable.image200x172).into(view);
    }
}
