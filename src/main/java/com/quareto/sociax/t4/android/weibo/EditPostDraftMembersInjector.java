/*
 * Sets the forumApi field of ActivityEditPostDraft from a ForumModel provider.
 * DaggerEditPostDraftComponent creates it and delegates every injectMembers call to it.
 */
package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditPostDraftMembersInjector implements MembersInjector<ActivityEditPostDraft> {
  private final Provider<ForumModel> forumProvider;

  public EditPostDraftMembersInjector(Provider<ForumModel> forumProvider) {  
    assert forumProvider != null;
    this.forumProvider = forumProvider;
  }

  public static MembersInjector<ActivityEditPostDraft> create(Provider<ForumModel> forumProvider) {    
    return new EditPostDraftMembersInjector(forumProvider);
  }

  @Override
  public void injectMembers(ActivityEditPostDraft instance) {
    // A null target is refused with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is consulted afresh for each activity, so each injection receives a newly built
    // ForumModel.
    instance.forumApi = forumProvider.get();
  }
}
