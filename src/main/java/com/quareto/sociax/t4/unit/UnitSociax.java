package com.quareto.sociax.t4.unit;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.login.ActivityLogin;

public class UnitSociax {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Whether the current user may post or comment; a tourist is sent to sign in first. */
    public static boolean canSendOrComment(Context context, int type) {
        if (Quareto.getCurrentUser().isTourists()) {
            ActivityLogin.start(context);
            return false;
        }
        return true;
    }
}
