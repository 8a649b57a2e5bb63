package com.quareto.sociax.thinksnsbase.network;

/**
 * Callbacks of the app's own API client, which arrive on the main thread, and the server's address.
 */
public class ApiCallbacks {
    /** The server's address (the server_url setting), read at start. */
    public static String BASE_URL;

    public interface ApiCallback {
        void onSuccess(Object data);

        void onError(Object reason);
    }
}
