package com.quareto.sociax.t4.android;

/**
 * Listeners shared by the screens.
 */
public class Listener {
    /** Told when a WebView starts and finishes loading its content. */
    public interface onWebViewLoadListener {
        void onPageStarted();

        void onPageFinished();
    }
}
