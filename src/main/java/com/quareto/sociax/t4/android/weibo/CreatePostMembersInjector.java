/*
 * Sets the forumApi field of ActivityCreatePost from a ForumModel provider.
 * DaggerCreatePostComponent builds it through create and forwards every injection to it.
 */
package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreatePostMembersInjector implements MembersInjector<ActivityCreatePost> {
  private final Provider<ForumModel> forumProvider;

  public CreatePostMembersInjector(Provider<ForumModel> forumProvider) {  
    assert forumProvider != null;
    this.forumProvider = forumProvider;
  }

  public static MembersInjector<ActivityCreatePost> create(Provider<ForumModel> forumProvider) {    
    return new CreatePostMembersInjector(forumProvider);
  }

  @Override
  public void injectMembers(ActivityCreatePost instance) {
    // A null activity is rejected here rather than failing later on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call; with ForumPresenterFactory behind it, every injected
    // activity gets its own ForumModel.
    instance.forumApi = forumProvider.get();
  }
}
