/*
 * Injects into a FragmentPostList by passing the presenter provider to the shared BaseFragment
 * injector. A null fragment is rejected with NullPointerException before anything is touched.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostListMembersInjector implements MembersInjector<FragmentPostList> {
    private final Provider<PostListPresenter> presenterProvider;

    public PostListMembersInjector(Provider<PostListPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FragmentPostList> create(
            Provider<PostListPresenter> presenterProvider) {
        return new PostListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FragmentPostList instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider itself is handed on, not a presenter, so the base injector decides when
        // get() runs.
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
