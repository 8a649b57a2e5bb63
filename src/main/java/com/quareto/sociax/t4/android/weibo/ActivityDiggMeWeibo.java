/*
 * Screen that hosts FragmentDiggMeWeibo inside the shared activity_common layout, with a
 * back-button title bar and a fixed title text.
 */
package com.quareto.sociax.t4.android.weibo;

import android.os.Bundle;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.listener.OnTouchListListener;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentDiggMeWeibo;

import lt.ahhledu.com.R;

public class ActivityDiggMeWeibo extends QuaretoAbscractActivity {
    FragmentDiggMeWeibo fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new FragmentDiggMeWeibo();
        // The fragment fills the ll_content container of the layout returned by getLayoutId, and
        // the transaction is committed right away during creation.
        fragmentTransaction.add(R.id.ll_content, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public String getTitleText() {
        return "赞我的";
    }

    @Override
    public void onPlaceholderClick() {

    }

    @Override
    public OnTouchListListener getTouchListener() {
        // No list touch listener is supplied to the base activity.
        return null;
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(R.drawable.img_back,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }
}
