package com.quareto.sociax.t4.android.weiba;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * A list of posts of one kind (extra type).
 */
public class ActivityPostList extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_post_list);
    }
}
