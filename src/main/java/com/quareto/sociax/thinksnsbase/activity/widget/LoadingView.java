package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner that stands in place of a view while its data loads. Its id is 3306, by which the
 * screens look it up.
 */
public class LoadingView extends FrameLayout {
    public static final int ID = 3306;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(ID);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    /** Hides the content and shows the spinner. */
    public void show(View content) {
        content.setVisibility(INVISIBLE);
        setVisibility(VISIBLE);
    }

    /** Hides the spinner and shows the content. */
    public void hide(View content) {
        setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }
}
