/*
 * Supplies a ForumModel by asking the module to build one from the ApiServices provider's current
 * value. Every get call repeats this, so each call returns a new model. A null from the module
 * becomes a NullPointerException with the message below.
 */
package com.quareto.sociax.edu.modules.forum;

import com.quareto.sociax.edu.api.ApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumModelFactory implements Factory<ForumModel> {
  private final ForumModule module;

  private final Provider<ApiServices> serviceProvider;

  public ForumModelFactory(ForumModule module, Provider<ApiServices> serviceProvider) {

    assert module != null;

    this.module = module;

    assert serviceProvider != null;

    this.serviceProvider = serviceProvider;
  }

  @Override
  public ForumModel get() {

    return provideModel();
  }

  public ForumModel provideModel() {

    return Preconditions.checkNotNull(
        module.provideModel(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForumModel> create(
      ForumModule module, Provider<ApiServices> serviceProvider) {
    return new ForumModelFactory(module, serviceProvider);
  }
}
