/*
 * Builds ApiServices from the Retrofit instance that a RetrofitComponent supplies. The Builder
 * must receive that component before build(), which then wires a chain of providers: a Retrofit
 * provider that asks the component on each call, per-service factories on top of it, and an
 * ApiServices factory on top of those. getApiServices() builds its result directly from the static
 * ApiServiceModule methods and the Retrofit provider.
 */
package com.quareto.sociax.edu.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.api.ApiServicesFactory;
import com.quareto.sociax.edu.api.CommentService;
import com.quareto.sociax.edu.api.DownloadService;
import com.quareto.sociax.edu.api.FeedService;
import com.quareto.sociax.edu.api.PostService;
import com.quareto.sociax.edu.module.ApiServiceModule;
import com.quareto.sociax.edu.module.CommentServiceModule;
import com.quareto.sociax.edu.module.DownloadServiceModule;
import com.quareto.sociax.edu.module.FeedServiceModule;
import com.quareto.sociax.edu.module.PostServiceModule;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerApiComponent implements ApiComponent {
  private Provider<Retrofit> retrofitProvider;
  private Provider<FeedService> feedServiceProvider;
  private Provider<CommentService> commentServiceProvider;
  private Provider<DownloadService> downloadServiceProvider;
  private Provider<PostService> postServiceProvider;
  private Provider<ApiServices> apiServicesProvider;

  private DaggerApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: retrofitProvider is assigned first because each service factory captures the
   * field's current value, and apiServicesProvider captures the four service providers, which
   * would still be null if it were created earlier.
   */
  private void initialize(final Builder builder) {

    this.retrofitProvider = new RetrofitFactory(builder.retrofitComponent);

      this.feedServiceProvider =
              FeedServiceModule.create(this.retrofitProvider);

      this.commentServiceProvider =
              CommentServiceModule.create(this.retrofitProvider);

      this.downloadServiceProvider =
              DownloadServiceModule.create(this.retrofitProvider);

      this.postServiceProvider =
              PostServiceModule.create(this.retrofitProvider);

      this.apiServicesProvider =
              ApiServicesFactory.create(this.feedServiceProvider, this.commentServiceProvider, this.downloadServiceProvider, this.postServiceProvider);
  }

  @Override
  public ApiServices getApiServices() {
      // Calls retrofitProvider.get() four times, so RetrofitComponent.getRetrofit() runs once per
      // service and each service is created from whatever Retrofit that call returns; every
      // invocation yields a new ApiServices.
      return new ApiServices(ApiServiceModule.provideFeedService(retrofitProvider.get()), ApiServiceModule.provideCommentService(retrofitProvider.get()), ApiServiceModule.provideDownloadService(retrofitProvider.get()), ApiServiceModule.providePostService(retrofitProvider.get()));
  }

  private static class RetrofitFactory implements Provider<Retrofit> {
    private final RetrofitComponent component;

    RetrofitFactory(RetrofitComponent component) {
      this.component = component;
    }

    @Override
    public Retrofit get() {
      // Throws NullPointerException with this message when the component returns null, instead of
      // handing null on to retrofit.create.
      return checkNotNull(
          component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private RetrofitComponent retrofitComponent;

    private Builder() {}

    public ApiComponent build() {
      // Failing at build time reports a missing component here rather than as a
      // NullPointerException on the first Retrofit lookup.
      if (retrofitComponent == null) {
        throw new IllegalStateException(RetrofitComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder setApiServiceModule(ApiServiceModule apiServiceModule) {
      checkNotNull(apiServiceModule);
      return this;
    }

    public Builder setRetrofitComponent(RetrofitComponent retrofitComponent) {
      // A null component throws NullPointerException at once; calling this again replaces the
      // earlier component.
      this.retrofitComponent = checkNotNull(retrofitComponent);
      return this;
    }
  }
}
