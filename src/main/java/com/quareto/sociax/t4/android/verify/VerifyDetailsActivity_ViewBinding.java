/*
 * Butter Knife binding for VerifyDetailsActivity. The constructor looks up each bound view by id
 * in the source view and assigns it to the activity's matching field. The action button also gets
 * a click listener that forwards to the activity's onClick. The binding keeps that view in
 * actionView so unbind can detach the listener after clearing the fields. A missing id or a view
 * of the wrong class makes the lookup fail with a message naming the field.
 */
package com.quareto.sociax.t4.android.verify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lt.ahhledu.com.R;

public class VerifyDetailsActivity_ViewBinding<T extends VerifyDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Action button view held so unbind can remove the listener set on it.
   */
  private View actionView;

  @UiThread
  public VerifyDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvVerifyState = Utils.findRequiredViewAsType(source, R.id.tv_verify_state, "field 'mTvVerifyState'", TextView.class);
    target.mTvVerifyType = Utils.findRequiredViewAsType(source, R.id.tv_verify_type, "field 'mTvVerifyType'", TextView.class);
    target.mLlVerifyClassify = Utils.findRequiredViewAsType(source, R.id.ll_verify_classify, "field 'mLlVerifyClassify'", LinearLayout.class);
    target.mTvVerifyClassify = Utils.findRequiredViewAsType(source, R.id.tv_verify_classify, "field 'mTvVerifyClassify'", TextView.class);
    target.mLlOrganizationName = Utils.findRequiredViewAsType(source, R.id.ll_organization_name, "field 'mLlOrganizationName'", LinearLayout.class);
    target.mTvOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_organization_name, "field 'mTvOrganizationName'", TextView.class);
    target.mTvKeyRealName = Utils.findRequiredViewAsType(source, R.id.tv_key_real_name, "field 'mTvKeyRealName'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvIdentityId = Utils.findRequiredViewAsType(source, R.id.tv_identity_id, "field 'mTvIdentityId'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
    target.mLlAttachContainer = Utils.findRequiredViewAsType(source, R.id.ll_attach_container, "field 'mLlAttachContainer'", LinearLayout.class);
    target.mGvAttach = Utils.findRequiredViewAsType(source, R.id.gv_attach, "field 'mGvAttach'", GridView.class);
    // The action button is found once and then used twice: it is cast into mBtnAction and it gets
    // the click listener. Its message therefore names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    actionView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so one fast
    // double tap does not, for example, open two cancel dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAttachDec = Utils.findRequiredViewAsType(source, R.id.tv_verify_attach_dec, "field 'mTvAttachDec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVerifyState = null;
    target.mTvVerifyType = null;
    target.mLlVerifyClassify = null;
    target.mTvVerifyClassify = null;
    target.mLlOrganizationName = null;
    target.mTvOrganizationName = null;
    target.mTvKeyRealName = null;
    target.mTvRealName = null;
    target.mTvIdentityId = null;
    target.mTvContact = null;
    target.mTvExtra = null;
    target.mLlAttachContainer = null;
    target.mGvAttach = null;
    target.mBtnAction = null;
    target.mTvAttachDec = null;

    // Detaching the listener stops a later tap from reaching an activity whose fields are now
    // null.
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
