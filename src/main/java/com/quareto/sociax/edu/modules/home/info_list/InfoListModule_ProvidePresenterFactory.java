package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.modules.home.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the presenter on demand. Each get() pulls a fresh HomeModel from homeModelProvider and
 * passes it to InfoListModule.providePresenter, rejecting a null result with NullPointerException.
 * No instance is kept between calls.
 */
public final class InfoListModule_ProvidePresenterFactory implements Factory<InfoListPresenter> {
    private final InfoListModule module;
    private final Provider<HomeModel> homeModelProvider;

    public InfoListModule_ProvidePresenterFactory(InfoListModule module, Provider<HomeModel> homeModelProvider) {
        // Asserts run only with assertions enabled, so otherwise a null argument shows up only at
        // get().
        assert module != null;
        this.module = module;
        assert homeModelProvider != null;
        this.homeModelProvider = homeModelProvider;
    }

    @Override
    public InfoListPresenter get() {
        return Preconditions.checkNotNull(module.providePresenter(homeModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InfoListPresenter> create(InfoListModule module, Provider<HomeModel> homeModelProvider) {
        return new InfoListModule_ProvidePresenterFactory(module, homeModelProvider);
    }
}
