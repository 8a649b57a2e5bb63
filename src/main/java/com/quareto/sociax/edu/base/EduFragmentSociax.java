/*
 * Keeps the first inflated root view and reuses it when the fragment's view is created again,
 * detaching it from any earlier parent first. The init hooks run only on the first inflation, in
 * this order: intent data, injector, view, listener, data.
 */
package com.quareto.sociax.edu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quareto.sociax.t4.android.fragment.FragmentSociax;

import org.greenrobot.eventbus.EventBus;

public abstract class EduFragmentSociax extends FragmentSociax{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.inflater = inflater;
    // Registration happens on every onCreateView, including when the cached view is reused, and
    // onDestroyView unregisters each time.
    if (isEventBusEnabled()) {
      EventBus.getDefault().register(this);
    }
    if (rootView == null) {
      rootView = inflater.inflate(getLayoutId(), null);
      // A failure while reading intent data is logged and swallowed, so the remaining init steps
      // still run.
      try {
        initIntentData();
      } catch (Exception e) {
        log("init intentData excetion");
        e.printStackTrace();
      }
      initInjector();
      initView();
      initListener();
      initData();

    } else {
      // A view can have only one parent, so the cached root is removed from its previous container
      // before being returned again.
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    }

    return rootView;
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  protected boolean isEventBusEnabled() {
    return false;
  }
}
