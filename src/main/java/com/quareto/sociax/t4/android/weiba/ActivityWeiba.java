/*
 * Hosts a FragmentRecommentPost, built from an empty Bundle, in ll_container of the shared
 * single-fragment layout.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;

import com.quareto.sociax.t4.android.fragment.FragmentRecommentPost;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

/**
 * The recommended posts, shown by FragmentRecommentPost.
 */
public class ActivityWeiba extends QuaretoAbscractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The add runs only on a fresh start, because after recreation the fragment manager
            // has already restored the fragment.
            getSupportFragmentManager().beginTransaction().add(R.id.ll_container, FragmentRecommentPost.newInstance(new Bundle())).commit();
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_recommend_post);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_contain_fragment;
    }
}
