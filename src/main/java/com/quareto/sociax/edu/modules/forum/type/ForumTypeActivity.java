/*
 * Shows a ForumPagerFragment through OneFragmentActivity, giving null as the title text and false
 * for isSuperOnCreateEnabled.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.base.BaseFragment;
import com.quareto.sociax.edu.base.OneFragmentActivity;
import com.quareto.sociax.edu.modules.forum.list.ForumPagerFragment;

public class ForumTypeActivity extends OneFragmentActivity {
    @Override
    protected BaseFragment createFragment() {
        return addFragment();
    }

    /**
     * Kept apart from createFragment so a subclass can return a different ForumPagerFragment.
     */
    protected ForumPagerFragment addFragment() {
        return new ForumPagerFragment();
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected boolean isSuperOnCreateEnabled() {
        return false;
    }
}
