/*
 * Sets a ForumListFragment's presenter from the given provider by handing the field write to
 * BaseFragment_MembersInjector. A null fragment throws a NullPointerException before anything is
 * injected.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumListFragmentMembersInjector
        implements MembersInjector<ForumListFragment> {
    private final Provider<ForumListPresenter> presenterProvider;

    public ForumListFragmentMembersInjector(
            Provider<ForumListPresenter> presenterProvider) {
        // This check uses assert, so a null provider is only caught when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ForumListFragment> create(
            Provider<ForumListPresenter> presenterProvider) {
        return new ForumListFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ForumListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
