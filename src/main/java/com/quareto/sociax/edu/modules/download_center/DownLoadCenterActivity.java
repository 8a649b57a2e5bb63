/*
 * Single-fragment screen for the download center: it supplies a DownLoadFragment, a title from the
 * download_center string resource and a back-icon title bar.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.edu.base.BaseFragment;
import com.quareto.sociax.edu.base.OneFragmentActivity;

import lt.ahhledu.com.R;

public class DownLoadCenterActivity extends OneFragmentActivity {

    @Override
    protected BaseFragment createFragment() {
        return addFragment();
    }

    /**
     * Protected hook that createFragment delegates to, so a subclass can return its own
     * DownLoadFragment subtype.
     */
    protected DownLoadFragment addFragment() {
        return new DownLoadFragment();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.download_center);
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(R.mipmap.icon_back, this);
    }

}
