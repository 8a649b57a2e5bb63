/*
 * Only sets the title; getLayoutId stays 0 here, so the base inflates no content below the bar.
 */
package com.quareto.sociax.t4.android.event;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * Comments on the user's events.
 */
public class EventCommentActivity extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_event_comment);
    }
}
