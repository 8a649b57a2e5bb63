/*
 * LinearLayoutManager, vertical by default, whose vertical scrolling is fixed when it is
 * constructed. Both home delegates pass false, which stops their nested lists from scrolling
 * vertically on their own.
 */
package com.quareto.sociax.edu.modules.home.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ControlLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollable;

    public ControlLinearLayoutManager(Context context, boolean scrollables) {
        super(context);
        scrollable = scrollables;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable;
    }
}
