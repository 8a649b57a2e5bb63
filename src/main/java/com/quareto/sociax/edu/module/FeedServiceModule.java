/*
 * Dagger Factory that creates a FeedService on each get() by passing the Retrofit from
 * retrofitProvider to ApiServiceModule.provideFeedService; it caches no instance.
 */
package com.quareto.sociax.edu.module;

import static dagger.internal.Preconditions.checkNotNull;

import com.quareto.sociax.edu.api.FeedService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedServiceModule implements Factory<FeedService> {
  private final Provider<Retrofit> retrofitProvider;

  public FeedServiceModule(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedService get() {
    return checkNotNull(
        ApiServiceModule.provideFeedService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that DaggerApiComponent uses when wiring the feed provider; it does the same as
   * calling the constructor.
   */
  public static Factory<FeedService> create(Provider<Retrofit> retrofitProvider) {
    return new FeedServiceModule(retrofitProvider);
  }
}
