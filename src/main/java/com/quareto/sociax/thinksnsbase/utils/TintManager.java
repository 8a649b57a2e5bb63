/*
 * Tints drawables with a colour resource, read through the app-wide context, and skips null
 * entries.
 */
package com.quareto.sociax.thinksnsbase.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.quareto.sociax.t4.android.Quareto;

public class TintManager {
    /** Tints each drawable in the colour resource. */
    public static void setTint(int colorRes, Drawable... drawables) {
        int color = ContextCompat.getColor(Quareto.getContext(), colorRes);
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // mutate gives the drawable its own state, so the filter doesn't tint other
                // drawables that share the same resource.
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
