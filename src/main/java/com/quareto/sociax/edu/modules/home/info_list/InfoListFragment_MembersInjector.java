/*
 * Injects the presenter into an InfoListFragment by delegating to
 * BaseFragment_MembersInjector.injectPresenter with the provider given to create, so the field
 * logic lives with the base fragment.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoListFragment_MembersInjector implements MembersInjector<InfoListFragment> {
    private final Provider<InfoListPresenter> presenterProvider;

    public InfoListFragment_MembersInjector(Provider<InfoListPresenter> presenterProvider) {
        // Asserts run only when assertions are enabled, so a null provider otherwise fails later,
        // at injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<InfoListFragment> create(Provider<InfoListPresenter> presenterProvider) {
        return new InfoListFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(InfoListFragment instance) {
        // A null fragment fails fast here instead of inside the base injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    }
}
