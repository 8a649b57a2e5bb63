/*
 * Factory that builds a new DownLoadPresenter on every get, by asking the repository provider for
 * a repository and passing it to the module's providePresenter.
 */
package com.quareto.sociax.edu.modules.download_center;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<DownLoadPresenter> {
    private final DownLoadModule module;
    private final Provider<DownLoadRepository> repositoryProvider;
    public PresenterFactory(
            DownLoadModule module, Provider<DownLoadRepository> repositoryProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DownLoadPresenter get() {
        // A null from providePresenter becomes a NullPointerException with this message rather
        // than being returned.
        return Preconditions.checkNotNull(
                module.providePresenter(repositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownLoadPresenter> create(
            DownLoadModule module, Provider<DownLoadRepository> userRepositoryProvider) {
        return new PresenterFactory(module, userRepositoryProvider);
    }
}
