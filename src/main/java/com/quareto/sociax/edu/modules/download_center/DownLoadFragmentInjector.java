/*
 * Member injector for DownLoadFragment that holds a presenter provider and hands the fragment and
 * that provider to BaseFragment_MembersInjector.injectPresenter.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.edu.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadFragmentInjector implements MembersInjector<DownLoadFragment> {
    private final Provider<DownLoadPresenter> presenterProvider;

    public DownLoadFragmentInjector(Provider<DownLoadPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DownLoadFragment> create(
            Provider<DownLoadPresenter> presenterProvider) {
        return new DownLoadFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DownLoadFragment instance) {
        // A null fragment fails fast with NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);

    }
}
