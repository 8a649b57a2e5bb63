/*
 * Contract for a view to show messages, errors and a loading state.
 */
package com.quareto.sociax.edu.base.callback;

public interface ViewCallback {
    //展示消息
    void showMessage(String message);

    //展示错误信息
    void showError(String error);

    //展示loading
    void showLoading();

    //隐藏loading
    void hideLoading();
}
