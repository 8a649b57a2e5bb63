/*
 * Sets the presenter on a ForumTypeFragment by passing the fragment and the presenter provider to
 * BaseFragment_MembersInjector.injectPresenter.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumTypeFragmentMembersInjector implements MembersInjector<ForumTypeFragment> {
  private final Provider<ForumTypePresenter> presenterProvider;

  public ForumTypeFragmentMembersInjector(
      Provider<ForumTypePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumTypeFragment> create(
      Provider<ForumTypePresenter> presenterProvider) {
    return new ForumTypeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForumTypeFragment instance) {
    // A null fragment fails here with a clear NullPointerException, before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
