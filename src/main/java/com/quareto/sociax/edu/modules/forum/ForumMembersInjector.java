/*
 * Writes a presenter into a FragmentForum's presenter field on each injectMembers call, taking a
 * fresh value from the provider every time.
 */
package com.quareto.sociax.edu.modules.forum;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumMembersInjector implements MembersInjector<FragmentForum> {
  private final Provider<ForumPresenter> presenterProvider;

  public ForumMembersInjector(Provider<ForumPresenter> presenterProvider) {

    assert presenterProvider != null;

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FragmentForum> create(
      Provider<ForumPresenter> presenterProvider) {
    return new ForumMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FragmentForum instance) {
    // A null fragment fails with NullPointerException before the provider is touched, so no
    // presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
