/*
 * Factory that builds a new DownLoadRepository on every get from the ApiServices supplied by its
 * provider, through the module's provideRepository.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.edu.api.ApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<DownLoadRepository> {
    private final DownLoadModule module;
    private final Provider<ApiServices> apiProvider;
    public RepositoryFactory(
            DownLoadModule module, Provider<ApiServices> apiProvider) {
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public DownLoadRepository get() {
        // The provider is read only here, not in the constructor, so a failing ApiServices lookup
        // surfaces on the first get; a null repository throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideRepository(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownLoadRepository> create(
            DownLoadModule module, Provider<ApiServices> apiProvider) {
        return new RepositoryFactory(module, apiProvider);
    }
}
