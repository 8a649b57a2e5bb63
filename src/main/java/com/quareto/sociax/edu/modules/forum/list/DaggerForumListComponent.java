/*
 * Wires the forum list screen's dependencies. The builder collects a ForumListModule and an
 * ApiComponent. initialize then chains providers: the api services feed a ForumModel, the model
 * feeds a ForumListPresenter, and the presenter provider backs the members injector. Calling
 * injectMembers on a fragment asks that injector to set the fragment's presenter, building new
 * objects through the provider chain. build refuses to run until both inputs are set, so the chain
 * never receives a null module or component.
 */
package com.quareto.sociax.edu.modules.forum.list;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;
import com.quareto.sociax.edu.modules.forum.ForumModel;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForumListComponent implements ForumListComponent {
    private Provider<ApiServices> apiProvider;

    private Provider<ForumModel> forumModelProvider;

    private Provider<ForumListPresenter> presenterProvider;

    private MembersInjector<ForumListFragment> membersInjector;

    private DaggerForumListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters because each provider is passed into the next one, so a factory created
     * before its source would capture a null provider.
     */
    private void initialize(final Builder builder) {

        this.apiProvider = new ApiServiceProvider(builder.appComponent);

        this.forumModelProvider =
                ForumModelFactory.create(builder.forumListModule, apiProvider);

        this.presenterProvider =
                ForumListPresenterFactory.create(
                        builder.forumListModule, forumModelProvider);

        this.membersInjector =
                ForumListFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(ForumListFragment forumListFragment) {
        membersInjector.injectMembers(forumListFragment);
    }

    public static final class Builder {
        private ForumListModule forumListModule;
        private ApiComponent appComponent;

        private Builder() {
        }


        /**
         * Fails fast with an IllegalStateException that names the missing type. The setters
         * already reject null, so these checks only catch a setter that was never called.
         */
        public ForumListComponent build() {
            if (forumListModule == null) {
                throw new IllegalStateException(ForumListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerForumListComponent(this);
        }

        public Builder setForumListModule(ForumListModule forumListModule) {
            this.forumListModule = Preconditions.checkNotNull(forumListModule);
            return this;
        }


        public Builder setAppComponent(ApiComponent apiComponent) {
            this.appComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }

    private static class ApiServiceProvider implements Provider<ApiServices> {
        private final ApiComponent appComponent;

        ApiServiceProvider(ApiComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Reads the api services from the app component on each call. A null result throws a
         * NullPointerException here instead of reaching ForumModel.
         */
        public ApiServices getService() {
            return Preconditions.checkNotNull(
                    appComponent.getApiServices(),
                    "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public ApiServices get() {
            return getService();
        }
    }
}
