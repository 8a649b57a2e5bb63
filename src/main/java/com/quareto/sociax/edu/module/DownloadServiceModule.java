/*
 * Adapts ApiServiceModule.provideDownloadService into a Dagger Factory, so DaggerApiComponent can
 * chain it behind its Retrofit provider.
 */
package com.quareto.sociax.edu.module;

import static dagger.internal.Preconditions.checkNotNull;

import com.quareto.sociax.edu.api.DownloadService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Provider that creates a DownloadService from the current Retrofit on each get(). This class
 * caches nothing between calls.
 */
public final class DownloadServiceModule implements Factory<DownloadService> {
  private final Provider<Retrofit> retrofitProvider;

  public DownloadServiceModule(Provider<Retrofit> retrofitProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // with NullPointerException on the first get().
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadService get() {
    // A null service from provideDownloadService is rejected here with a NullPointerException
    // carrying the message below.
    return checkNotNull(
        ApiServiceModule.provideDownloadService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadService> create(Provider<Retrofit> retrofitProvider) {
    return new DownloadServiceModule(retrofitProvider);
  }
}
