package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The comments to the user (extra type).
 */
public class ActivityCommentMeWeibo extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_comment_me);
    }
}
