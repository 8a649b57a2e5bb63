/*
 * Builds the dependency chain for ActivityEditPostDraft. The Builder takes a required ApiComponent
 * and an optional ForumModule. initialize links an ApiServices provider, ForumPresenterFactory and
 * EditPostDraftMembersInjector in that order. injectMembers sends each activity through the chain.
 * Nothing is cached, so each injection asks the ApiComponent for services and gets a new
 * ForumModel.
 */
package com.quareto.sociax.t4.android.weibo;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerEditPostDraftComponent implements EditPostDraftInjector {
  private Provider<ApiServices> apiProvider;
  private Provider<ForumModel> presenterProvider;
  private MembersInjector<ActivityEditPostDraft> injector;

  private DaggerEditPostDraftComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each later provider wraps the earlier one, so these three assignments must keep this order.
   */
  private void initialize(final Builder builder) {
    this.apiProvider = new AppComponentProvider(builder.appComponent);
    this.presenterProvider = ForumPresenterFactory.create(builder.module, apiProvider);    
    this.injector = EditPostDraftMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityEditPostDraft activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private ForumModule module;
    private ApiComponent appComponent;

    private Builder() {  
    }

    public EditPostDraftInjector build() {  
      // A missing module is replaced with a default ForumModule, but a missing ApiComponent aborts
      // the build with IllegalStateException.
      if (module == null) {
        this.module = new ForumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditPostDraftComponent(this);
    }

    public Builder setModule(ForumModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ApiComponent appComponent) {  
      // A null argument fails here at once instead of surfacing at build or injection time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentProvider implements Provider<ApiServices> {
    private final ApiComponent appComponent;

    AppComponentProvider(ApiComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ApiServices get() {  
      // The services are looked up again on each get, and a null from the component is turned into
      // a NullPointerException with this text.
      return Preconditions.checkNotNull(
          appComponent.getApiServices(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
