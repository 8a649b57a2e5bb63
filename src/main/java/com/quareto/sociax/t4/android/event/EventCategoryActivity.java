package com.quareto.sociax.t4.android.event;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The events of one kind (extra eCase): launched, joined or followed.
 */
public class EventCategoryActivity extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_event_category);
    }
}
