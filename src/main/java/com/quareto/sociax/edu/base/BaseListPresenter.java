/*
 * Presenter base for list screens: adds the IdPageCallback contract to BasePresenter's handling of
 * the model, the view and the subscriptions.
 */
package com.quareto.sociax.edu.base;

import com.quareto.sociax.edu.base.callback.IdPageCallback;
import com.quareto.sociax.edu.base.callback.ListCallback;

public abstract class BaseListPresenter<R, V extends ListCallback> extends BasePresenter<R, V>
        implements IdPageCallback {
    public BaseListPresenter(R model, V view) {
        super(model, view);
    }
}
