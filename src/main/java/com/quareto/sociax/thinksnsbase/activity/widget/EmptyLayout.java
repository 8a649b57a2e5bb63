/*
 * Maps the older error-type numbers onto the states of the shared empty layout it extends. Callers
 * keep using setErrorType while the parent class draws each state.
 */
package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty layout under its error-type names: 1 network error, 2 loading, 3 no data (with the
 * screen's own text), 4 hidden.
 */
public class EmptyLayout extends com.quareto.sociax.edu.widget.empty_layout.EmptyLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    private String noDataContent;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
    }

    /**
     * Any number other than 1, 2 or 3, HIDE_LAYOUT included, falls to the default branch and shows
     * the content.
     */
    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                setState(NET_ERROR);
                break;
            case NETWORK_LOADING:
                setState(LOADING);
                break;
            case NODATA:
                setState(NO_DATA);
                if (noDataContent != null) {
                    // Running pending data bindings first applies any binding update still
                    // waiting. That update then can't run afterwards and overwrite the custom text
                    // set on the next line.
                    binding.executePendingBindings();
                    binding.messageText.setText(noDataContent);
                }
                break;
            default:
                setState(CONTENT);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
