/*
 * Gives the community screen its title from a string resource; the rest is inherited.
 */
package com.quareto.sociax.t4.android.weiba;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * A community (extra weiba).
 */
public class ActivityWeibaDetail extends QuaretoAbscractActivity {
    @Override
    public String getTitleText() {
        return getString(R.string.title_weiba_detail);
    }
}
