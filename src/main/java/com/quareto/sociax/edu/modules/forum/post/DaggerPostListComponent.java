/*
 * Builds the object graph that gives FragmentPostList its presenter. ApiServices from the app
 * component feeds ModelFactory, which makes a ForumModel, and PresenterFactory turns that model
 * into a PostListPresenter. A members injector then hands the presenter provider to the fragment.
 * The Builder must receive both the module and the app component before build(). None of these
 * providers caches its result, so each get() down the chain asks again for a new object.
 */
package com.quareto.sociax.edu.modules.forum.post;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPostListComponent implements PostListComponent {
    private Provider<ApiServices> appProvider;

    private Provider<ForumModel> modelProvider;

    private Provider<PostListPresenter> presenterProvider;

    private MembersInjector<FragmentPostList> membersInjector;

    private DaggerPostListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters because each provider takes the one created just before it. Swapping steps
     * would pass a null provider into the next factory.
     */
    private void initialize(final Builder builder) {
        this.appProvider =
                new ApplicationProvider(builder.appComponent);

        this.modelProvider = ModelFactory.create(builder.module, appProvider);

        this.presenterProvider =
                PresenterFactory.create(builder.module, modelProvider);

        this.membersInjector = PostListMembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(FragmentPostList fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PostListModule module;
        private ApiComponent appComponent;

        private Builder() {
        }

        /**
         * Missing parts are rejected here with IllegalStateException, so a component never exists
         * half wired. The setters have already refused null through checkNotNull.
         */
        public PostListComponent build() {
            if (module == null) {
                throw new IllegalStateException(PostListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPostListComponent(this);
        }

        public Builder setModule(PostListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(ApiComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the ApiComponent to a raw Provider. Every get() asks the component again and throws
     * NullPointerException with the given message if it returns null.
     */
    private static class ApplicationProvider implements Provider {
        private final ApiComponent appComponent;

        ApplicationProvider(ApiComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            return this.provideApplication();
        }

        public ApiServices provideApplication() {
            return Preconditions.checkNotNull(
                    appComponent.getApiServices(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
