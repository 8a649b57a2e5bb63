package com.quareto.sociax.unit;

import android.content.Context;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.modle.AppConfigModel;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

/**
 * The server's app configuration (word limits and the like), fetched at start and kept.
 */
public class AppConfigManager {
    private static AppConfigModel appConfig;

    /** Fetches the configuration; until it has come, getAppConfig gives null. */
    public static void load() {
        new Api.Public().getAppConfig(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                appConfig = (AppConfigModel) data;
            }

            @Override
            public void onError(Object reason) {
            }
        });
    }

    public static AppConfigModel getAppConfig(Context context) {
        return appConfig;
    }

    /** A limit of the configuration as a number; 0 (no limit) when it is missing or not a number. */
    public static int getWordLimitCount(String limit) {
        try {
            return Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
