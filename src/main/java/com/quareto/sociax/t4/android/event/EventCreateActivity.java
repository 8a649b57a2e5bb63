package com.quareto.sociax.t4.android.event;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * Creating an event (extra category: the event categories).
 */
public class EventCreateActivity extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_event_create);
    }
}
