// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout, which no registry serves: a FrameLayout
// around one content view. A pull down while the content is at its top starts a refresh, a pull up at its
// end starts a load-more (when enabled); the caller ends each with m() / n() (finishRefresh).
// a(boolean) enables load-more, b(boolean) enables refresh, p() starts a refresh as if pulled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.a_2;
import com.scwang.smartrefresh.layout.c.c;
import com.scwang.smartrefresh.layout.c.d;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements h {
    private c refreshListener;
    private a_2 loadMoreListener;
    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout a(c listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(a_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(d listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Enables or disables load-more. */
    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Enables or disables pull-to-refresh. */
    public SmartRefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Finishes the refresh. */
    public SmartRefreshLayout m() {
        refreshing = false;
        return this;
    }

    /** Finishes the load-more. */
    public SmartRefreshLayout n() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return m();
    }

    /** Whether a refresh is running. */
    public boolean o() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled. */
    public boolean p() {
        if (refreshing || !enableRefresh) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean loadMore() {
        if (loading || refreshing || !enableLoadMore || loadMoreListener == null) {
            return false;
        }
        loading = true;
        loadMoreListener.a(this);
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            if (dy < -slop && (content == null || !content.canScrollVertically(1))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop) {
                return p();
            }
            if (dy < -slop) {
                return loadMore();
            }
        }
        return action == MotionEvent.ACTION_MOVE;
    }
}
