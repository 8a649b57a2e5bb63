// Stand-in for MagicIndicator's CommonPagerTitleView: a title made of the caller's own view, which
// tells its listener when it is selected (entered) or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {
    private OnPagerTitleChangeListener listener;

    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View content) {
        removeAllViews();
        addView(content);
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onEnter and onLeave come only at selection, with percent 1 and leftToRight always true; the
     * library reports fractions as the pager scrolls.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.onEnter(index, totalCount, 1f, true);
            listener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.onLeave(index, totalCount, 1f, true);
            listener.onDeselected(index, totalCount);
        }
    }
}
