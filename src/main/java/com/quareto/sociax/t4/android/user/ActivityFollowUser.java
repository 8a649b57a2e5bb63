package com.quareto.sociax.t4.android.user;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The users whom a user follows, or who follow them (extras uid, type).
 */
public class ActivityFollowUser extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_follow_user);
    }
}
