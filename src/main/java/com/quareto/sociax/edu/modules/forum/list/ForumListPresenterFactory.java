/*
 * Creates a new ForumListPresenter on each get by calling the module's providePresenter with a
 * model taken from the model provider. A null presenter throws a NullPointerException with the
 * message given here. The constructor's null checks depend on assertions being enabled.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumListPresenterFactory implements Factory<ForumListPresenter> {
    private final ForumListModule module;
    private final Provider<ForumModel> modelProvider;

    public ForumListPresenterFactory(
            ForumListModule module, Provider<ForumModel> modelProvider) {
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    @Override
    public ForumListPresenter get() {
        return Preconditions.checkNotNull(
                module.providePresenter(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForumListPresenter> create(
            ForumListModule module, Provider<ForumModel> modelProvider) {
        return new ForumListPresenterFactory(module, modelProvider);
    }
}
