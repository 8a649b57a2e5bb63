package com.quareto.sociax.t4.android;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the running instance for the code that has no Context at hand.
 */
public class Quareto extends Application {
    private static Quareto instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Quareto getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
