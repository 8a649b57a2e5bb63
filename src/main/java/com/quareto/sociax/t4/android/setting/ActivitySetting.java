/*
 * A titled settings screen; the layout and behaviour come from QuaretoAbscractActivity, and only
 * the title string is set here.
 */
package com.quareto.sociax.t4.android.setting;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The settings.
 */
public class ActivitySetting extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_setting);
    }
}
