/*
 * Supplies a HomeModel by asking the module to build one from the API services the provider
 * returns at that moment. Nothing is cached, so each get makes a new model.
 */
package com.quareto.sociax.edu.modules.home;

import com.quareto.sociax.edu.api.ApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModelFactory implements Factory<HomeModel> {
    private final HomeModule module;

    private final Provider<ApiServices> apiProvider;

    public HomeModelFactory(HomeModule module, Provider<ApiServices> apiProvider) {
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public HomeModel get() {
        // A null from provideModel turns into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideModel(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeModel> create(HomeModule module, Provider<ApiServices> apiProvider) {
        return new HomeModelFactory(module, apiProvider);
    }
}
