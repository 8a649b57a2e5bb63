/*
 * Starts one activity from another, copying the optional extras bundle onto the Intent. With null
 * extras, the Intent carries none.
 */
package com.quareto.sociax.thinksnsbase.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityStack {
    public static void startActivity(Activity from, Class<? extends Activity> to) {
        startActivity(from, to, null);
    }

    public static void startActivity(Activity from, Class<? extends Activity> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
    }
}
