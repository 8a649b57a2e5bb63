/*
 * Hosts a FragmentPostDetail, created with no arguments, in ll_container of the shared
 * single-fragment layout.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;

import com.quareto.sociax.t4.android.fragment.FragmentPostDetail;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * A forum post (extra post, or post_id), shown by FragmentPostDetail.
 */
public class ActivityPostDetail extends QuaretoAbscractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_container, new FragmentPostDetail()).commit();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_post_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_contain_fragment;
    }
}
