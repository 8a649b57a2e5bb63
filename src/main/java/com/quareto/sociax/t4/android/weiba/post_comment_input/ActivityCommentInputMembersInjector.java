/*
 * Fills ActivityCommentInput's presenter field from a Provider. Each injectMembers call asks the
 * provider again, and with CommentInputPresenterFactory behind it, each call creates a fresh
 * presenter. A null activity throws NullPointerException instead of being skipped.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityCommentInputMembersInjector implements MembersInjector<ActivityCommentInput> {
  private final Provider<CommentInputPresenter> presenterProvider;

  public ActivityCommentInputMembersInjector(Provider<CommentInputPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityCommentInput> create(
      Provider<CommentInputPresenter> presenterProvider) {
    return new ActivityCommentInputMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityCommentInput instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
