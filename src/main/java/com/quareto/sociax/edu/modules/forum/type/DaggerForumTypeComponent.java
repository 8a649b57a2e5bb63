/*
 * Wires the forum-type screen. A Builder collects a ForumTypeModule and an ApiComponent, and build
 * then chains the providers: ApiServices from the component feeds ForumModel, ForumModel feeds
 * ForumTypePresenter, and injectMembers sets that presenter on a ForumTypeFragment. No provider
 * caches its result, so each get on the presenter provider asks the module for a new presenter and
 * a new model.
 */
package com.quareto.sociax.edu.modules.forum.type;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForumTypeComponent implements ForumTypeComponent {
  private MembersInjector<ForumTypeFragment> injector;

  private Provider<ApiServices> dataSourceProvider;

  private Provider<ForumModel> forumModelProvider;

  private Provider<ForumTypePresenter> presenterProvider;

  private DaggerForumTypeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is built from the one assigned just before it, so these assignments must keep
   * this order.
   */
  private void initialize(final Builder builder) {

    this.dataSourceProvider = new DataSourceProvider(builder.component);

    this.forumModelProvider =
        ForumModelFactory.create(builder.module, dataSourceProvider);

    this.presenterProvider =
        ForumTypePresenterFactory.create(builder.module, forumModelProvider);

    this.injector = ForumTypeFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectMembers(ForumTypeFragment fragment) {
    injector.injectMembers(fragment);
  }

  public static final class Builder {
    private ForumTypeModule module;

    private ApiComponent component;

    private Builder() {}

    /**
     * Both setters must have been called first. Otherwise build throws IllegalStateException
     * naming the missing type, instead of creating a graph with null inputs.
     */
    public ForumTypeComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            ForumTypeModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(
            ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForumTypeComponent(this);
    }

    /**
     * A null is rejected here at once, so the null checks in build only catch a setter that was
     * never called.
     */
    public Builder setModule(ForumTypeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(ApiComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts ApiComponent.getApiServices to a Provider. It asks the component again on every get and
   * throws NullPointerException if the component returns null.
   */
  private static class DataSourceProvider implements Provider<ApiServices> {
    private final ApiComponent component;

    DataSourceProvider(ApiComponent component) {
      this.component = component;
    }

    @Override
    public ApiServices get() {
      return Preconditions.checkNotNull(
          component.getApiServices(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
