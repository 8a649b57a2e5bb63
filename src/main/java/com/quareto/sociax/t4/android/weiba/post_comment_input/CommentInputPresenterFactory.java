/*
 * Builds a new CommentInputPresenter on each get. It takes a model from the model provider, so
 * every presenter gets its own model, and hands it to CommentInputModule.providePresenter together
 * with the module's view. A null result becomes a NullPointerException. CommentInputComponent
 * obtains this factory through create.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentInputPresenterFactory implements Factory<CommentInputPresenter> {
  private final CommentInputModule module;

  private final Provider<CommentInputModel> modelProvider;

  public CommentInputPresenterFactory(
      CommentInputModule module, Provider<CommentInputModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CommentInputPresenter get() {
    return createPresenter();
  }

  public CommentInputPresenter createPresenter() {
    return Preconditions.checkNotNull(
        module.providePresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentInputPresenter> create(
      CommentInputModule module, Provider<CommentInputModel> modelProvider) {
    return new CommentInputPresenterFactory(module, modelProvider);
  }
}
