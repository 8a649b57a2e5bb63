/*
 * Hosts a FragmentPostDigg, passing it the intent's post_id through newInstance, in the shared
 * container layout.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;

import com.quareto.sociax.t4.android.fragment.FragmentPostDigg;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The users who liked a post (extra post_id), shown by FragmentPostDigg.
 */
public class ActivityPostDigg extends QuaretoAbscractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A missing post_id becomes 0. The add is skipped when there is saved state, because a
            // restored activity already has its fragment back.
            getSupportFragmentManager().beginTransaction().add(R.id.ll_container, FragmentPostDigg.newInstance(getIntent().getIntExtra("post_id", 0))).commit();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_post_digg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_contain_fragment;
    }
}
