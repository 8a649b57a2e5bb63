/*
 * Builds a HomeModel on demand. Each get() fetches ApiServices from its provider and passes them
 * to InfoListModule.provideHomeModel. A null result fails with NullPointerException. Nothing is
 * cached, so every get() yields a new model.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.home.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InfoListModule_ProvideHomeModelFactory implements Factory<HomeModel> {
    private final InfoListModule module;
    private final Provider<ApiServices> apiServicesProvider;

    public InfoListModule_ProvideHomeModelFactory(InfoListModule module, Provider<ApiServices> apiServicesProvider) {
        // Asserts are checked only when assertions are enabled, so without them a null module
        // fails only at the first get().
        assert module != null;
        this.module = module;
        assert apiServicesProvider != null;
        this.apiServicesProvider = apiServicesProvider;
    }

    @Override
    public HomeModel get() {
        // Obtaining ApiServices here means the ApiComponent is queried once per HomeModel built.
        return Preconditions.checkNotNull(module.provideHomeModel(apiServicesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeModel> create(InfoListModule module, Provider<ApiServices> apiServicesProvider) {
        return new InfoListModule_ProvideHomeModelFactory(module, apiServicesProvider);
    }
}
