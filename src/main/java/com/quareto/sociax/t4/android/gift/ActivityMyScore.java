/*
 * A titled screen for the user's score; the layout and behaviour come from
 * QuaretoAbscractActivity, and only the title string is set here.
 */
package com.quareto.sociax.t4.android.gift;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The user's score.
 */
public class ActivityMyScore extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_my_score);
    }
}
