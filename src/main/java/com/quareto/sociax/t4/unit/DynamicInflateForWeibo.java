package com.quareto.sociax.t4.unit;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import lt.ahhledu.com.R;

/**
 * Fills a row's optional parts, inflating their ViewStubs on first use.
 */
public class DynamicInflateForWeibo {
    /** The view of the stub, inflated with the layout the first time and kept as the stub's tag. */
    static View inflate(ViewStub stub, int layout) {
        View view = (View) stub.getTag();
        if (view == null) {
            stub.setLayoutResource(layout);
            view = stub.inflate();
            stub.setTag(view);
        }
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /** Shows the pinned label when top is 1. */
    public static void setWeiboTop(Context context, ViewStub stub, int top) {
        if (top == 1) {
            ((TextView) inflate(stub, R.layout.view_label)).setText(R.string.post_top);
        } else {
            stub.setVisibility(View.GONE);
        }
    }

    /** Shows the user's first verification label. */
    public static void addUserGroup(Context context, ViewStub stub, String label) {
        ((TextView) inflate(stub, R.layout.view_label)).setText(label);
    }
}
