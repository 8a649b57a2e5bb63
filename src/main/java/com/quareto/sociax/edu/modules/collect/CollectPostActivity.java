/*
 * Screen that hosts one post list fragment, configured with post type 17, inside a shared
 * container layout. On first creation onCreate adds a new BaseFragmentPostList; on recreation it
 * only looks up the restored one, so postFragment refers to the hosted fragment on both paths.
 */
package com.quareto.sociax.edu.modules.collect;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.BaseFragmentPostList;

import lt.ahhledu.com.R;

//我的收藏
public class CollectPostActivity extends QuaretoAbscractActivity {

    protected BaseFragmentPostList postFragment;

    @Override
    public String getPageTitle() {
        return "我的收藏";
    }

    @Override
    protected  CustomTitle createTitle() {
        return new LeftAndRightTitle(R.mipmap.icon_back, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment.
        if (savedInstanceState != null) {
            postFragment = (BaseFragmentPostList) getSupportFragmentManager().findFragmentById(R.id.ll_container);
            return;
        }
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        postFragment=new BaseFragmentPostList();
        // 17: collected posts
        postFragment.setPostType(17);
        // The type is set before the transaction is committed, so the fragment already has it when
        // it is attached.
        transaction.add(R.id.ll_container,postFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the ll_container view, because onCreate both adds the fragment
        // into it and looks the fragment up by that id.
        return R.layout.activity_commen_contain_fragment;

    }

}
