/*
 * Attaches the fragment's NestedScrollView to R.id.nes on top of the base list bindings, and
 * clears it again on unbind.
 */
package com.quareto.sociax.edu.modules.forum.post;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.Utils;

import com.quareto.sociax.edu.base.BaseListFragment_ViewBinding;

import lt.ahhledu.com.R;

public class FragmentPostList_ViewBinding<T extends FragmentPostList> extends BaseListFragment_ViewBinding<T> {
    @UiThread
    public FragmentPostList_ViewBinding(T target, View source) {
        super(target, source);
        // Throws if the inflated layout has no view with id nes, or if that view is not a
        // NestedScrollView.
        target.mNestedScrollView= Utils.findRequiredViewAsType(source, R.id.nes, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is captured first because the base unbind may clear the stored reference
        // before this field is nulled.
        T target = this.target;
        super.unbind();
        target.mNestedScrollView=null;
    }
}
