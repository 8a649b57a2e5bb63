/*
 * Supplies a ForumModel on each get(). It fetches ApiServices from appProvider and passes it to
 * PostListModule.provideModel, so every call yields a new model. A null result is turned into a
 * NullPointerException.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelFactory implements Factory {
    private final PostListModule module;

    private final Provider<ApiServices> appProvider;

    @Override
    public Object get() {
        return getModel();
    }

    public ModelFactory(PostListModule module, Provider<ApiServices> appProvider) {
        // These asserts only run when the VM has assertions enabled. Otherwise a null argument
        // surfaces later, at get().
        assert module != null;
        this.module = module;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public ForumModel getModel() {
        return Preconditions.checkNotNull(module.provideModel(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForumModel> create(PostListModule module,
                                             Provider<ApiServices> appProvider) {
        return new ModelFactory(module, appProvider);
    }
}
