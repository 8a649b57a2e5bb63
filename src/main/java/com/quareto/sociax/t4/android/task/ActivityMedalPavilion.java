/*
 * Supplies only the screen title, from a string resource; everything else is inherited from
 * QuaretoAbscractActivity.
 */
package com.quareto.sociax.t4.android.task;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The user's medals.
 */
public class ActivityMedalPavilion extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_medal);
    }
}
