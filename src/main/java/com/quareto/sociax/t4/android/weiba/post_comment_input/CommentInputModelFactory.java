/*
 * Builds a new CommentInputModel on each get by fetching ApiServices from its provider and passing
 * them to CommentInputModule.provideModel. A null model from the module becomes a
 * NullPointerException instead of being returned. CommentInputComponent obtains this factory
 * through create, and the module and provider must both be non-null.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import com.quareto.sociax.edu.api.ApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentInputModelFactory implements Factory<CommentInputModel> {
  private final CommentInputModule module;

  private final Provider<ApiServices> appServiceProvider;

  public CommentInputModelFactory(
      CommentInputModule module, Provider<ApiServices> appServiceProvider) {
    assert module != null;
    this.module = module;
    assert appServiceProvider != null;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public CommentInputModel get() {
    return createModel();
  }

  public CommentInputModel createModel() {
    return Preconditions.checkNotNull(
        module.provideModel(appServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentInputModel> create(
      CommentInputModule module, Provider<ApiServices> appServiceProvider) {
    return new CommentInputModelFactory(module, appServiceProvider);
  }
}
