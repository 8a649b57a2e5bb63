package com.quareto.sociax.t4.unit;

import android.os.SystemClock;

public class ButtonUtils {
    private static final long INTERVAL = 500;
    private static long lastClick = -INTERVAL;

    /** Whether this click comes within half a second of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now >= lastClick && now - lastClick < INTERVAL;
        lastClick = now;
        return fast;
    }
}
