/*
 * Uses ButterKnife to bind the fragment's empty layout, tab RecyclerView and ViewPager fields to
 * views under a given root, and clears those fields again on unbind. One instance serves one bind
 * and one unbind.
 */
package com.quareto.sociax.edu.modules.forum.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;

import lt.ahhledu.com.R;

public class ForumTypeFragment_ViewBinding<T extends ForumTypeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForumTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in its message.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmptyLayout = null;
    target.mTabs = null;
    target.mViewPager = null;

    this.target = null;
  }
}
