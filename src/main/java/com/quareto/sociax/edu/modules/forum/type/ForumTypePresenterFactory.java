/*
 * Supplies a ForumTypePresenter by taking a ForumModel from the model provider and passing it to
 * ForumTypeModule.providePresenter. When it is wired as in DaggerForumTypeComponent, each get
 * builds a new presenter and a new model, and a null result throws.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumTypePresenterFactory implements Factory<ForumTypePresenter> {
  private final ForumTypeModule module;

  private final Provider<ForumModel> modelProvider;

  public ForumTypePresenterFactory(
      ForumTypeModule module, Provider<ForumModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ForumTypePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForumTypePresenter> create(
      ForumTypeModule module, Provider<ForumModel> modelProvider) {
    return new ForumTypePresenterFactory(module, modelProvider);
  }
}
