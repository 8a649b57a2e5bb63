package com.quareto.sociax.thinksnsbase.network;

/**
 * Callbacks of the app's own API client; they arrive on the main thread.
 */
public class ApiCallbacks {
    public interface ApiCallback {
        void onSuccess(Object data);

        void onError(Object reason);
    }
}
