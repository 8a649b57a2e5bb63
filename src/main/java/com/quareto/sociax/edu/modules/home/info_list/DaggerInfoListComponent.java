/*
 * Wires the info-list screen's object graph for one fragment injection. The builder requires both
 * an InfoListModule and an ApiComponent. initialize chains providers so that ApiServices from the
 * ApiComponent feed the HomeModel factory, that feeds the presenter factory, and that feeds the
 * fragment members injector. Nothing in the chain caches, so each injection asks the factories
 * afresh and gets a new HomeModel and presenter.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.component.ApiComponent;
import com.quareto.sociax.edu.modules.home.HomeModel;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInfoListComponent implements InfoListComponent {
    private Provider<ApiServices> apiServicesProvider;
    private Provider<HomeModel> homeModelProvider;
    private Provider<InfoListPresenter> presenterProvider;
    private MembersInjector<InfoListFragment> infoListFragmentMembersInjector;

    private DaggerInfoListComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // The order is required because each provider is built from the one created just before
        // it; moving a line up would hand null to a factory.
        this.apiServicesProvider = new ApplicationComponentProvider(builder.apiComponent);

        this.homeModelProvider = InfoListModule_ProvideHomeModelFactory.create(builder.infoListModule, apiServicesProvider);

        this.presenterProvider = InfoListModule_ProvidePresenterFactory.create(builder.infoListModule, homeModelProvider);

        this.infoListFragmentMembersInjector = InfoListFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(InfoListFragment fragment) {
        infoListFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private InfoListModule infoListModule;

        private ApiComponent apiComponent;

        private Builder() {
        }

        public InfoListComponent build() {
            if (infoListModule == null) {
                throw new IllegalStateException(InfoListModule.class.getCanonicalName() + " must be set");
            }
            if (apiComponent == null) {
                throw new IllegalStateException(ApiComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerInfoListComponent(this);
        }

        public Builder infoListModule(InfoListModule infoListModule) {
            // A null argument fails here with NullPointerException, so the checks in build() only
            // catch a setter that was never called.
            this.infoListModule = Preconditions.checkNotNull(infoListModule);
            return this;
        }

        public Builder apiComponent(ApiComponent apiComponent) {
            this.apiComponent = Preconditions.checkNotNull(apiComponent);
            return this;
        }
    }

    private static class ApplicationComponentProvider implements Provider<ApiServices> {
        private final ApiComponent apiComponent;

        ApplicationComponentProvider(ApiComponent apiComponent) {
            this.apiComponent = apiComponent;
        }

        @Override
        public ApiServices get() {
            // A null from getApiServices surfaces as NullPointerException when a HomeModel is
            // first requested, not when the component is built.
            return Preconditions.checkNotNull(apiComponent.getApiServices(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
