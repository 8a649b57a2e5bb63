/*
 * Hand-wired dependency graph that gives a DownLoadFragment its presenter. The Builder needs both
 * a DownLoadModule and an ApiComponent before build creates the component. initialize then chains
 * providers so that each presenter request builds a repository from the ApiComponent's ApiServices
 * and a presenter from the module. injectMembers passes the fragment to the injector at the end of
 * that chain.
 */
package com.quareto.sociax.edu.modules.download_center;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownLoadComponentImpl implements DownLoadComponent {
    private Provider<ApiServices> appComponentProvider;

    private Provider<DownLoadRepository> repositoryProvider;

    private Provider<DownLoadPresenter> presenterProvider;

    private MembersInjector<DownLoadFragment> downLoadFragmentMembersInjector;

    private DownLoadComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The chain runs ApiServiceProvider, then RepositoryFactory, then PresenterFactory, then
        // the fragment injector; none of them caches, so each get creates a new repository and
        // presenter.
        this.appComponentProvider =
                new ApiServiceProvider(builder.appComponent);

        this.repositoryProvider = RepositoryFactory.create(builder.module, appComponentProvider);
        this.presenterProvider = PresenterFactory.create(builder.module, repositoryProvider);

        this.downLoadFragmentMembersInjector = DownLoadFragmentInjector.create(presenterProvider);

    }

    @Override
    public void injectMembers(DownLoadFragment fragment) {
        downLoadFragmentMembersInjector.injectMembers(fragment);

    }

    private static class ApiServiceProvider implements Provider<ApiServices> {

        private final ApiComponent appComponent;

        ApiServiceProvider(ApiComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiServices get() {
            return getApiService();
        }

        public ApiServices getApiService() {
            // Reads ApiServices from the component on every get and throws NullPointerException
            // with this message if the component returns null.
            return Preconditions.checkNotNull(
                    appComponent.getApiServices(), "Cannot return null from a non-@Nullable component method");
        }
    }




    public static final class Builder {

        private DownLoadModule module;

        private ApiComponent appComponent;

        private Builder() {

        }

        /**
         * Both dependencies are required; a missing one fails here with IllegalStateException
         * naming its class, before any provider is built.
         */
        public DownLoadComponent build() {
            if (module == null) {
                throw new IllegalStateException(DownLoadModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }

            return new DownLoadComponentImpl(this);
        }

        public Builder setModule(DownLoadModule module) {
            // Null is rejected at set time with NullPointerException, so build only ever sees
            // values that were never set.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }


        public Builder setAppComponent(ApiComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
