/*
 * Supplies a ForumPresenter by taking a model from the model provider and passing it to the
 * module. In DaggerForumComponent's wiring that provider builds a new model per get, so each
 * presenter gets its own ForumModel. A null from the module raises NullPointerException.
 */
package com.quareto.sociax.edu.modules.forum;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumPresenterFactory implements Factory<ForumPresenter> {
  private final ForumModule module;

  private final Provider<ForumModel> modelProvider;

  public ForumPresenterFactory(ForumModule module, Provider<ForumModel> modelProvider) {

    assert module != null;

    this.module = module;

    assert modelProvider != null;

    this.modelProvider = modelProvider;
  }

  @Override
  public ForumPresenter get() {

    return providePresenter();
  }

  public ForumPresenter providePresenter() {

    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForumPresenter> create(
      ForumModule module, Provider<ForumModel> modelProvider) {
    return new ForumPresenterFactory(module, modelProvider);
  }
}
