/*
 * Hand-wired dependency graph for the home screen, written in the form of a Dagger component. The
 * builder collects a HomeModule and the app ApiComponent. initialize chains providers: API
 * services feed the model factory, the model feeds the presenter factory, and the presenter feeds
 * the members injector. No provider caches its result, so every injection creates a new HomeModel
 * and HomePresenter and looks up ApiServices again.
 */
package com.quareto.sociax.edu.modules.home;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeComponentImpl implements HomeComponent {
    private Provider<HomeModel> modelProvider;

    private Provider<HomePresenter> presenterProvider;

    private MembersInjector<EduHomeFragment> membersInjector;

    private Provider<ApiServices> apiProvider;

    private HomeComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is built from the one created just before it.
     */
    private void initialize(final Builder builder) {

        this.apiProvider = new ApiProvider(builder.apiComponent);

        this.modelProvider = HomeModelFactory.create(builder.module, apiProvider);

        this.presenterProvider = HomePresenterFactory.create(builder.module, modelProvider);

        this.membersInjector = HomeFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(EduHomeFragment fragment) {
        membersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private HomeModule module;

        private ApiComponent apiComponent;

        private Builder() {
        }

        public HomeComponent build() {
            // build refuses to run until both setters have been called; the setters themselves
            // reject null.
            if (module == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (apiComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new HomeComponentImpl(this);
        }

        public Builder setModule(HomeModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setApiComponent(ApiComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }

    private static class ApiProvider implements Provider<ApiServices> {
        private final ApiComponent apiComponent;

        ApiProvider(ApiComponent apiComponent) {
            this.apiComponent = apiComponent;
        }

        @Override
        public ApiServices get() {
            // The component is asked on every get, so a null from it fails at injection time with
            // a NullPointerException.
            return Preconditions.checkNotNull(apiComponent.getApiServices(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
