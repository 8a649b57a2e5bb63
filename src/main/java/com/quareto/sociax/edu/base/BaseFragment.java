/*
 * Builds the fragment's view in a fixed order inside onCreateView: the pre-view and pre-binding
 * hooks, layout inflation, initView, optional EventBus registration, ButterKnife binding, then
 * initData and loadData. The presenter field is filled from outside, by an injector that writes it
 * directly. When the view is destroyed, the presenter's refresh is called before the view bindings
 * are released. Errors and messages are shown as toasts, and the loading hooks do nothing unless a
 * subclass overrides them.
 */
package com.quareto.sociax.edu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quareto.sociax.edu.base.callback.RefreshCallback;
import com.quareto.sociax.edu.base.callback.ViewCallback;
import com.quareto.sociax.t4.android.video.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends RefreshCallback> extends Fragment implements ViewCallback {

    /**
     * Written directly by the members injector and may stay null, a case that onDestroyView checks
     * for.
     */
    protected P presenter;

    protected View rootView;
    protected LayoutInflater inflater;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, so it must
     * have been set by then.
     */
    Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected View inflateLayout() {
        // Inflates with a null parent, so layout params declared on the layout file's root view
        // are not resolved against the container.
        return inflater.inflate(getLayoutId(), null);
    }

    protected abstract void loadData();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        initBeforeView();
        initBeforeBinding();
        this.inflater = inflater;
        rootView = inflateLayout();
        // initView runs before ButterKnife binds, so @BindView fields are still null here; code
        // that uses them belongs in initData or loadData.
        initView();
        // the view may be created again while the fragment is still registered
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        loadData();
        return rootView;
    }

    /**
     * Use to initialize some data before view created.
     */
    protected void initBeforeView() {
    }

    protected void initBeforeBinding() {
    }

    @Override
    public void onDestroyView() {
        // refresh is called before the view goes away; in BasePresenter it unsubscribes, drops its
        // view and model references and leaves EventBus.
        if (presenter != null) {
            presenter.refresh();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is tied to onDestroy rather than onDestroyView, so a fragment registered
        // once stays registered while its view is recreated.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Subclasses return true to have onCreateView register them with the default EventBus.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }
}
