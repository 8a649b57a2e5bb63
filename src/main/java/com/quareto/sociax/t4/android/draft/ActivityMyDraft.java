package com.quareto.sociax.t4.android.draft;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The user's drafts.
 */
public class ActivityMyDraft extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_my_draft);
    }
}
