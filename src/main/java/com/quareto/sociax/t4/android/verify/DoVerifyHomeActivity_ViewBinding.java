/*
 * Butter Knife binding for DoVerifyHomeActivity. The constructor finds the indicator, the pager
 * and the empty layout in the source view and assigns them to the activity's fields, and unbind
 * clears them again. findRequiredViewAsType fails when an id is missing or of the wrong type, and
 * names the field in its message.
 */
package com.quareto.sociax.t4.android.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;

import lt.ahhledu.com.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DoVerifyHomeActivity_ViewBinding<T extends DoVerifyHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DoVerifyHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_verify, "field 'mViewPager'", ViewPager.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings clear once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
