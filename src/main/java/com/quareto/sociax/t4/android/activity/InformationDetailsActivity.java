package com.quareto.sociax.t4.android.activity;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * A news article (extras id, subject, image).
 */
public class InformationDetailsActivity extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_information_details);
    }
}
