// Stand-in for MagicIndicator's LinePagerIndicator: a line in the given colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Only the first colour is used, unlike the library.
     */
    public void setColors(Integer... colors) {
        setBackgroundColor(colors[0]);
    }
}
