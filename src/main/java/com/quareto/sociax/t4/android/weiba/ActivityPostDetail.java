package com.quareto.sociax.t4.android.weiba;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * A forum post (extra post, or post_id).
 */
public class ActivityPostDetail extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_post_detail);
    }
}
