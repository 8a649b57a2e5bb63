/*
 * Injects an EduHomeFragment by setting its package-private presenter field from the given
 * presenter provider.
 */
package com.quareto.sociax.edu.modules.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<EduHomeFragment> {

    private final Provider<HomePresenter> presenterProvider;

    public HomeFragmentMembersInjector(Provider<HomePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EduHomeFragment> create(Provider<HomePresenter> presenterProvider) {
        return new HomeFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EduHomeFragment instance) {
        // A null fragment fails fast with a NullPointerException before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
