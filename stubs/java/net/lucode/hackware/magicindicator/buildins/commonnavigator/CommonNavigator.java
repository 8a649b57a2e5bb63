// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles over a row where the
// indicator marks the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends LinearLayout {
    private final LinearLayout titles;
    private final LinearLayout marks;
    private View indicator;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titles = new LinearLayout(context);
        marks = new LinearLayout(context);
        addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(marks, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        marks.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            marks.addView(new FrameLayout(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        indicator = (View) adapter.getIndicator(getContext());
    }

    /**
     * The indicator jumps to the selected tab only; the library also moves it, and calls enter and
     * leave, while the pager scrolls.
     */
    public void onPageSelected(int position) {
        if (position == selected || position >= titles.getChildCount()) {
            return;
        }
        for (int i = 0; i < titles.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, titles.getChildCount());
            } else if (i == selected) {
                title.onDeselected(i, titles.getChildCount());
            }
        }
        if (indicator != null) {
            if (indicator.getParent() != null) {
                ((ViewGroup) indicator.getParent()).removeView(indicator);
            }
            ((ViewGroup) marks.getChildAt(position)).addView(indicator, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        selected = position;
    }
}
