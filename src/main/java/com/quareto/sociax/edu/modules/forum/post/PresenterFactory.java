/*
 * Supplies a PostListPresenter on each get() by calling module.providePresenter with a model from
 * modelProvider. Because ModelFactory does not cache, every presenter gets its own ForumModel. A
 * null result becomes a NullPointerException.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory {
    private final PostListModule module;

    private final Provider<ForumModel> modelProvider;

    @Override
    public Object get() {
        return getPresenter();
    }

    public PresenterFactory(PostListModule module, Provider<ForumModel> modelProvider) {
        // These checks run only when assertions are enabled. A null provider otherwise fails at
        // the first get().
        assert module != null;
        this.module = module;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public PostListPresenter getPresenter() {
        return Preconditions.checkNotNull(module.providePresenter(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PostListPresenter> create(PostListModule module,
                                                    Provider<ForumModel> modelProvider) {
        return new PresenterFactory(module, modelProvider);
    }
}
