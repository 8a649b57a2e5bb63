/*
 * Dagger members injector that fills BaseFragment's presenter field from a Provider. injectMembers
 * rejects a null fragment with a NullPointerException, while the static injectPresenter writes the
 * field without that check.
 */
package com.quareto.sociax.edu.base;

import com.quareto.sociax.edu.base.callback.RefreshCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends RefreshCallback> implements MembersInjector<BaseFragment<P>> {
    private final Provider<P> presenterProvider;

    public BaseFragment_MembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends RefreshCallback> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseFragment_MembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BaseFragment<P> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider again, so whether fragments share one presenter
            // depends on the provider's scope.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static <P extends RefreshCallback> void injectPresenter(
            BaseFragment<P> instance, Provider<P> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
