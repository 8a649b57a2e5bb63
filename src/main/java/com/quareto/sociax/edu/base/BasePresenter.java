/*
 * Holds a model and a view and collects Rx subscriptions in one CompositeSubscription. On refresh
 * it unsubscribes them all, drops both references and, if enabled, leaves EventBus.
 */
package com.quareto.sociax.edu.base;

import org.greenrobot.eventbus.EventBus;

import com.quareto.sociax.edu.base.callback.RefreshCallback;
import com.quareto.sociax.edu.base.callback.ViewCallback;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<R, V extends ViewCallback> implements RefreshCallback {

    protected R model;
    protected V view;

    protected CompositeSubscription compositeSubscription;

    public BasePresenter(R model, V view) {
        this.model = model;
        this.view = view;
        // isEventBusEnabled is called from the constructor, so an override runs before the
        // subclass's own field initializers have run.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    protected void addSubscription(Subscription subscription) {
        // Created on the first add, so a presenter that never subscribes never allocates one.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }

        compositeSubscription.add(subscription);
    }

    protected void unsubscribeAll() {
        if (compositeSubscription != null) {
            // After unsubscribe, an RxJava CompositeSubscription unsubscribes any subscription
            // added later at once, so subscriptions added after refresh do not stay active.
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void refresh() {
        unsubscribeAll();
        releaseReferences();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void releaseReferences() {
        // From here on view and model are null, so any callback that arrives later must check them
        // before use.
        view = null;
        model = null;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }
}
