/*
 * Dagger Factory that creates a PostService on each get() from the Retrofit that retrofitProvider
 * returns at that moment, so two calls may yield services bound to different Retrofit instances.
 */
package com.quareto.sociax.edu.module;

import static dagger.internal.Preconditions.checkNotNull;

import com.quareto.sociax.edu.api.PostService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostServiceModule implements Factory<PostService> {
  private final Provider<Retrofit> retrofitProvider;

  public PostServiceModule(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostService get() {
    // checkNotNull turns a null from providePostService into a NullPointerException with this
    // message.
    return checkNotNull(
        ApiServiceModule.providePostService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostService> create(Provider<Retrofit> retrofitProvider) {
    return new PostServiceModule(retrofitProvider);
  }
}
