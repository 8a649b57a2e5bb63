/*
 * Shows short toasts on the context from Quareto.getContext, so callers need no Activity; the int
 * overload resolves a string resource first.
 */
package com.quareto.sociax.t4.android.video;

import android.widget.Toast;

import com.quareto.sociax.t4.android.Quareto;

public class ToastUtil {
    public static void showToast(String msg) {
        Toast.makeText(Quareto.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(Quareto.getContext().getString(resId));
    }
}
