/*
 * Sets only the profile screen's title from a string resource; all other behaviour is inherited.
 */
package com.quareto.sociax.t4.android.user;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * A user's profile (extra uid).
 */
public class ActivityUserInfo_2 extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_user_info);
    }
}
