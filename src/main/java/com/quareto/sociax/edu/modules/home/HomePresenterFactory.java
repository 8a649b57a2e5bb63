/*
 * Supplies a HomePresenter by passing a model from the model provider to the module. With
 * HomeModelFactory as that provider, each get yields a new presenter with its own new model.
 */
package com.quareto.sociax.edu.modules.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    private final HomeModule module;

    private final Provider<HomeModel> modelProvider;

    public HomePresenterFactory(HomeModule module, Provider<HomeModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public HomePresenter get() {
        // A null presenter from the module fails with this message instead of being injected.
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomePresenter> create(HomeModule module, Provider<HomeModel> modelProvider) {
        return new HomePresenterFactory(module, modelProvider);
    }
}
