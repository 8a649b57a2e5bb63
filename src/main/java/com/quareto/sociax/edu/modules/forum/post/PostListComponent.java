/*
 * Injects a PostListPresenter into a FragmentPostList.
 */
package com.quareto.sociax.edu.modules.forum.post;

import dagger.MembersInjector;

public interface PostListComponent extends MembersInjector<FragmentPostList> {
}
