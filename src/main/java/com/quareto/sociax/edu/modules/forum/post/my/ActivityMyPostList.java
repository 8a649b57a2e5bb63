/*
 * Hosts one FragmentPostList in OneFragmentActivity, built with the "getWeibaPostById" order key
 * and the current user's uid, under a fixed title string and a title bar with a back icon.
 */
package com.quareto.sociax.edu.modules.forum.post.my;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.edu.base.BaseFragment;
import com.quareto.sociax.edu.base.OneFragmentActivity;
import com.quareto.sociax.edu.modules.forum.post.FragmentPostList;
import com.quareto.sociax.t4.android.Quareto;

import lt.ahhledu.com.R;

public class ActivityMyPostList extends OneFragmentActivity {
    @Override
    protected BaseFragment createFragment() {
        return addFragment();
    }

    /**
     * This is protected and typed as FragmentPostList, so a subclass can override it to supply
     * another list. It needs a logged-in user, because getUid is called on whatever getCurrentUser
     * returns.
     */
    protected FragmentPostList addFragment() {
        return FragmentPostList.newInstanceWithOrder("getWeibaPostById",
                Quareto.getCurrentUser().getUid());
    }

    @Override
    public String getTitleText() {
        return "我的帖子";
    }

    @Override
    protected CustomTitle getCustomTitle() {
        return new LeftAndRightTitle(R.mipmap.icon_back, this);
    }
}
