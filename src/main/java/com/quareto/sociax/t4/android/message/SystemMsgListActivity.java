/*
 * A titled screen for system messages; the layout and behaviour come from QuaretoAbscractActivity,
 * and only the title string is set here.
 */
package com.quareto.sociax.t4.android.message;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The system messages.
 */
public class SystemMsgListActivity extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_system_msg);
    }
}
