/*
 * Connects the presenter's dependencies for ActivityCommentInput. The builder takes an
 * ApiComponent and a CommentInputModule, and build refuses to proceed unless both are set.
 * initialize chains the providers: ApiServices from the ApiComponent feed
 * CommentInputModelFactory, the model feeds CommentInputPresenterFactory, and the presenter
 * provider backs the members injector that injectMembers delegates to. None of these providers
 * caches, so every injection builds a new model and a new presenter.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentInputComponent implements ActivityCommentInputInjector {
  private Provider<ApiServices> appServiceProvider;

  private Provider<CommentInputModel> modelProvider;

  private Provider<CommentInputPresenter> presenterProvider;

  private MembersInjector<ActivityCommentInput> injector;

  private CommentInputComponent(CommentInputComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static CommentInputComponentBuilder builder() {
    return new CommentInputComponentBuilder();
  }

  /**
   * Order matters: each provider takes the one created just before it, so reordering these lines
   * would hand the next factory a null provider.
   */
  private void initialize(final CommentInputComponentBuilder builder) {
    this.appServiceProvider = new AppServiceProvider(builder.appComponent);
    this.modelProvider = CommentInputModelFactory.create(builder.module, appServiceProvider);
    this.presenterProvider =
        CommentInputPresenterFactory.create(builder.module, modelProvider);
    this.injector = ActivityCommentInputMembersInjector.create(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityCommentInput activity) {
    injector.injectMembers(activity);
  }

  public static final class CommentInputComponentBuilder {
    private CommentInputModule module;

    private ApiComponent appComponent;

    private CommentInputComponentBuilder() {}

    /**
     * Throws IllegalStateException naming whichever of the module or the ApiComponent is missing,
     * checking the module first.
     */
    public ActivityCommentInputInjector build() {
      if (module == null) {
        throw new IllegalStateException(CommentInputModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
      }
      return new CommentInputComponent(this);
    }

    public CommentInputComponentBuilder module(CommentInputModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public CommentInputComponentBuilder appComponent(ApiComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppServiceProvider implements Provider<ApiServices> {
    private final ApiComponent appComponent;

    AppServiceProvider(ApiComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiServices get() {
      return Preconditions.checkNotNull(appComponent.getApiServices(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
