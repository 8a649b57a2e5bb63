/*
 * Thin wrappers over android.util.Log under one tag: log and debug both write at debug level, and
 * error writes at error level.
 */
package com.quareto.sociax.t4.log;

import android.util.Log;

public class AppLog {
    private static final String TAG = "Sociax";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
