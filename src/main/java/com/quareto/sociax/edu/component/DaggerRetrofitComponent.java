package com.quareto.sociax.edu.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.quareto.sociax.edu.module.ApplicationModule;
import com.quareto.sociax.edu.module.HttpModule;

import retrofit2.Retrofit;

public final class DaggerRetrofitComponent implements RetrofitComponent {


  private DaggerRetrofitComponent(Builder builder) {
    assert builder != null;
  }

  public static Builder builder() {
    return new Builder();
  }


  @Override
  public Retrofit getRetrofit() {
      // Nothing is cached here. Every call delegates to HttpModule.provideRetrofit(), so whether
      // callers share one Retrofit depends on that method.
      return HttpModule.provideRetrofit();
  }

  public static final class Builder {
    private Builder() {}

    public RetrofitComponent build() {
      return new DaggerRetrofitComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder setApplicationModule(ApplicationModule applicationModule) {
      // Only rejects null, and the module instance is then discarded.
      checkNotNull(applicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder setRetrofitModule(HttpModule httpModule) {
      checkNotNull(httpModule);
      return this;
    }
  }
}
