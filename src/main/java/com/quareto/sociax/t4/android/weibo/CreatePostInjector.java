/*
 * Injection entry point for ActivityCreatePost, implemented by DaggerCreatePostComponent.
 */
package com.quareto.sociax.t4.android.weibo;

import dagger.MembersInjector;

public interface CreatePostInjector extends MembersInjector<ActivityCreatePost> {}
