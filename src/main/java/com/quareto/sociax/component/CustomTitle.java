package com.quareto.sociax.component;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.ahhledu.com.R;

/**
 * A screen's title bar: a left and a right button around the centre text.
 */
public abstract class CustomTitle {
    protected final Activity context;
    protected final View titleView;
    protected final TextView left;
    protected final TextView center;
    protected final TextView right;

    protected CustomTitle(Activity context) {
        this.context = context;
        // inflated against a LinearLayout so that the bar keeps the layout's own height
        titleView = context.getLayoutInflater().inflate(R.layout.title_left_right, new LinearLayout(context), false);
        left = (TextView) titleView.findViewById(R.id.tv_title_left);
        center = (TextView) titleView.findViewById(R.id.tv_title_center);
        right = (TextView) titleView.findViewById(R.id.tv_title_right);
    }

    public View getTitleView() {
        return titleView;
    }

    public void setCenterText(String text) {
        center.setText(text);
    }

    public void setLeftListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
