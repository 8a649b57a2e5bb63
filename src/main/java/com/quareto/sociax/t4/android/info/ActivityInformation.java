/*
 * A titled screen for hot news; the layout and behaviour come from QuaretoAbscractActivity, and
 * only the title string is set here.
 */
package com.quareto.sociax.t4.android.info;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The hot news list.
 */
public class ActivityInformation extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_information);
    }
}
