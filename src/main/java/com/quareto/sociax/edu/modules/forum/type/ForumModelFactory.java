/*
 * Supplies a ForumModel on demand by passing the current ApiServices from its provider to
 * ForumTypeModule.provideModel. Each get builds a new model, and a null result from the module
 * throws.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumModelFactory implements Factory<ForumModel> {
  private final ForumTypeModule module;

  private final Provider<ApiServices> dataSourceProvider;

  /**
   * These asserts run only when Java assertions are enabled. Otherwise a null argument surfaces
   * later, on the first get.
   */
  public ForumModelFactory(ForumTypeModule module, Provider<ApiServices> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public ForumModel get() {
    return Preconditions.checkNotNull(
        module.provideModel(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForumModel> create(
      ForumTypeModule module, Provider<ApiServices> dataSourceProvider) {
    return new ForumModelFactory(module, dataSourceProvider);
  }
}
