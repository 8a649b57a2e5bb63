/*
 * Only sets the title; getLayoutId stays 0 here, so the base inflates no content below the bar.
 */
package com.quareto.sociax.t4.android.findpeople;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The users' ranking (extra type).
 */
public class ActivityFindPeopleDetails extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_find_people);
    }
}
