/*
 * Supplies a ForumModel on demand by taking ApiServices from its provider and passing them to
 * ForumModule.provideForumPresenter. Both component builders use create to place it between the
 * API provider and their members injector.
 */
package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ForumPresenterFactory implements Factory<ForumModel> {
  private final ForumModule module;
  private final Provider<ApiServices> apiProvider;

  public ForumPresenterFactory(ForumModule module, Provider<ApiServices> apiProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ForumModel get() {  
    // There is no caching, so each get builds a fresh ForumModel, and a null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideForumPresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForumModel> create(ForumModule module, Provider<ApiServices> apiProvider) {  
    return new ForumPresenterFactory(module, apiProvider);
  }
}
