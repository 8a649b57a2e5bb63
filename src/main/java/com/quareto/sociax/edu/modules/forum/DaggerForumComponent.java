/*
 * Builds the forum dependency graph and injects a ForumPresenter into a FragmentForum. The builder
 * must receive both an ApiComponent and a ForumModule before build(). initialize then chains the
 * providers: ApiServices feed ForumModel, ForumModel feeds ForumPresenter, and the members
 * injector writes that presenter into the fragment. None of the providers cache, so each
 * injectMembers call asks the ApiComponent again and creates a new model and presenter.
 */
package com.quareto.sociax.edu.modules.forum;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForumComponent implements ForumComponent {
  private Provider<ApiServices> serviceProvider;

  private Provider<ForumModel> modelProvider;

  private Provider<ForumPresenter> presenterProvider;

  private MembersInjector<FragmentForum> injector;

  private DaggerForumComponent(ForumComponentBuilder builder) {

    assert builder != null;

    initialize(builder);
  }

  public static ForumComponentBuilder builder() {

    return new ForumComponentBuilder();
  }

  /**
   * Order matters here: each provider wraps the one assigned before it, so moving an assignment
   * above its dependency would capture a null provider.
   */
  private void initialize(final ForumComponentBuilder builder) {

    this.serviceProvider =
        new ApiServiceProvider(builder.appComponent);

    this.modelProvider =
        ForumModelFactory.create(builder.forumModule, serviceProvider);

    this.presenterProvider =
        ForumPresenterFactory.create(builder.forumModule, modelProvider);

    this.injector =
        ForumMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectMembers(FragmentForum fragmentForum) {

    this.injector.injectMembers(fragmentForum);
  }

  /**
   * Adapts the ApiComponent getter to Provider. A null result makes checkNotNull throw a
   * NullPointerException carrying the message below, instead of passing null into ForumModel.
   */
  private static class ApiServiceProvider implements Provider<ApiServices> {
    private final ApiComponent apiComponent;

    ApiServiceProvider(ApiComponent apiComponent) {
      this.apiComponent = apiComponent;
    }

    @Override
    public ApiServices get() {
      return provideService();
    }

    public ApiServices provideService() {

      return Preconditions.checkNotNull(
          apiComponent.getApiServices(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ForumComponentBuilder {
    private ForumModule forumModule;

    private ApiComponent appComponent;

    private ForumComponentBuilder() {}

    public ForumComponent build() {

      if (forumModule == null) {
        throw new IllegalStateException(ForumModule.class.getCanonicalName() + " must be set");
      }

      if (appComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerForumComponent(this);
    }

    /**
     * Null is rejected here at once, so build() only reaches its IllegalStateException when a
     * setter was never called.
     */
    public ForumComponentBuilder forumModule(ForumModule forumModule) {
      this.forumModule = Preconditions.checkNotNull(forumModule);

      return this;
    }

    public ForumComponentBuilder appComponent(ApiComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);

      return this;
    }
  }
}
