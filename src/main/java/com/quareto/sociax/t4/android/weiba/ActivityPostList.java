/*
 * Hosts a FragmentPostHot, created with no arguments, in ll_container of the shared
 * single-fragment layout.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;

import com.quareto.sociax.t4.android.fragment.FragmentPostHot;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The hot posts under the banner image (extra type), shown by FragmentPostHot.
 */
public class ActivityPostList extends QuaretoAbscractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only when there is no saved state, so recreation does not put a
        // second copy on top of the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_container, new FragmentPostHot()).commit();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_post_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_contain_fragment;
    }
}
