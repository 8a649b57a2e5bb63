/*
 * Activity that hosts a single BaseFragment in ll_container of a shared layout. The fragment is
 * created and added on first launch, and after recreation it is found again through the fragment
 * manager.
 */
package com.quareto.sociax.edu.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

import lt.ahhledu.com.R;

public abstract class OneFragmentActivity<T extends BaseFragment> extends QuaretoAbscractActivity {

    protected T fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses return false to run the parent activity's initOnCreate instead of its
        // onCreate.
        if (isSuperOnCreateEnabled()) {
            super.onCreate(savedInstanceState);
        }else{
            super.initOnCreate(savedInstanceState);
        }
        // After recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            addFragment();
        } else {
            // The cast is unchecked and assumes the fragment in ll_container is of type T.
            fragment = (T) getSupportFragmentManager().findFragmentById(R.id.ll_container);
        }
    }

    private void addFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        // The layout must contain ll_container.
        transaction.add(R.id.ll_container, fragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_contain_fragment;
    }

    /**
     * Called only on first creation and not again after the activity is recreated.
     */
    protected abstract T createFragment();

    protected boolean isSuperOnCreateEnabled(){
        return true;
    }
}
