/*
 * Shows a news article. The intent extras go to InformationDetailsFragment, which is placed in
 * ll_container under a title bar with back and refresh icons. A refresh tap marks the request and
 * calls the fragment's onRefresh, and isRefreshRequested lets the fragment tell that reload apart
 * from others.
 */
package com.quareto.sociax.t4.android.activity;

import android.os.Bundle;
import android.view.View;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.InformationDetailsFragment;

import lt.ahhledu.com.R;

/**
 * A news article (extras id, subject, image), shown by InformationDetailsFragment under a title
 * bar whose right button reloads it.
 */
public class InformationDetailsActivity extends QuaretoAbscractActivity {
    private InformationDetailsFragment fragment;
    private boolean refreshRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate builds the title bar and inflates the layout from getLayoutId, so
        // ll_container exists before the fragment is added.
        super.onCreate(savedInstanceState);
        fragment = InformationDetailsFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.ll_container, fragment).commit();
    }

    /** Whether the user asked for the reload that has just finished; asking is answered once. */
    public boolean isRefreshRequested() {
        boolean requested = refreshRequested;
        refreshRequested = false;
        return requested;
    }

    public void setTitleText(String title) {
        // getCustomTitle returns the bar already built in onCreate, so this replaces the title
        // from getTitleText.
        getCustomTitle().setCenterText(title);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_information_details);
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(this, R.drawable.img_back, R.drawable.icon_refresh);
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before onRefresh, so it is already true whenever the reload
                // finishes.
                refreshRequested = true;
                // fragment is read at tap time, because the base onCreate attaches this listener
                // before the fragment is assigned.
                fragment.onRefresh(null);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_contain_fragment;
    }
}
