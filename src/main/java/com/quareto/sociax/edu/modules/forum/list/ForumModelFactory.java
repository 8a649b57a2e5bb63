/*
 * Creates a new ForumModel on each get by calling the module's provideModel with services from the
 * api provider. A null model throws a NullPointerException. The constructor's null checks depend
 * on assertions being enabled.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumModelFactory implements Factory<ForumModel> {
    private final ForumListModule module;
    private final Provider<ApiServices> apiProvider;

    public ForumModelFactory(
            ForumListModule module, Provider<ApiServices> apiProvider) {
        assert module != null;
        this.module = module;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public ForumModel get() {
        return Preconditions.checkNotNull(
                module.provideModel(apiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForumModel> create(
            ForumListModule module, Provider<ApiServices> apiProvider) {
        return new ForumModelFactory(module, apiProvider);
    }
}
