/*
 * Dagger Factory that builds a CommentService from the Retrofit given by retrofitProvider, asking
 * for a Retrofit again on each get() and caching nothing.
 */
package com.quareto.sociax.edu.module;

import static dagger.internal.Preconditions.checkNotNull;

import com.quareto.sociax.edu.api.CommentService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommentServiceModule implements Factory<CommentService> {
  private final Provider<Retrofit> retrofitProvider;

  public CommentServiceModule(Provider<Retrofit> retrofitProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentService get() {
    // A null result from provideCommentService becomes a NullPointerException carrying this
    // message.
    return checkNotNull(
        ApiServiceModule.provideCommentService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentService> create(Provider<Retrofit> retrofitProvider) {
    return new CommentServiceModule(retrofitProvider);
  }
}
