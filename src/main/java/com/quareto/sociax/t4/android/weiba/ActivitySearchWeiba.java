package com.quareto.sociax.t4.android.weiba;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * Searching the communities and posts.
 */
public class ActivitySearchWeiba extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_search_weiba);
    }
}
