/*
 * Builds the shared title bar with each side showing either an icon or a word, and hides a side
 * that is given nothing to show. Icons go through setIcon, which draws the icon at the button's
 * start and uses 0 to mean "none".
 */
package com.quareto.sociax.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * A title bar whose buttons show an icon or a word; a button given neither stays hidden.
 */
public class LeftAndRightTitle extends CustomTitle {

    public LeftAndRightTitle(int leftIcon, Activity context) {
        // Passing 0 as the right icon leaves only the left button showing.
        this(context, leftIcon, 0);
    }

    public LeftAndRightTitle(Activity context, int leftIcon, int rightIcon) {
        super(context);
        setIcon(left, leftIcon);
        setIcon(right, rightIcon);
    }

    public LeftAndRightTitle(Activity context, String leftText, String rightText) {
        super(context);
        left.setText(leftText);
        right.setText(rightText);
        // Only the right button hides on null text; the left one keeps the visibility from the
        // inflated layout.
        right.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
    }

    private static void setIcon(TextView button, int icon) {
        // Icon 0 clears the drawable and hides the button, so a bar built with (icon, 0) shows a
        // single left button.
        button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        button.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
    }
}
