/*
 * Android helpers for the screens: dp-to-pixel conversion and window sizes, the soft keyboard, the
 * clipboard, HTML display and a sign-in gate before posting. The instance methods use the Activity
 * given to the constructor. The static context is shared by all callers and stays null until
 * setContext has run.
 */
package com.quareto.sociax.t4.unit;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.inputmethod.InputMethodManager;

import com.quareto.sociax.t4.android.Listener;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.login.ActivityLogin;

public class UnitSociax {
    private static Context context;
    private final Activity activity;

    public UnitSociax(Activity activity) {
        this.activity = activity;
    }

    /** Shows the HTML in the WebView, telling the listener when the page starts and finishes. */
    public void appendWebViewContent(WebView webView, String html, final Listener.onWebViewLoadListener listener) {
        // The client is replaced on each call, so only the latest listener hears this WebView's
        // page events.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                listener.onPageStarted();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished();
            }
        });
        // With the server address as base URL, relative links and images in the HTML resolve
        // against the server.
        webView.loadDataWithBaseURL(activity.getString(lt.ahhledu.com.R.string.server_url), html, "text/html", "utf-8", null);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5 pixels rather than 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Reads the resources' display metrics, so any Context works here, unlike getWindowWidth,
     * which needs an Activity.
     */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void showSoftKeyborad(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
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

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    /** Shows a post's content in a list row: its text without the HTML. */
    public static void showPostListContent(String content, TextView view) {
        // fromHtml drops the tags and decodes entities; trim removes the line breaks that block
        // tags leave at either end.
        view.setText(Html.fromHtml(content).toString().trim());
    }

    /** Puts the text on the clipboard. */
    public static void copy(String text, Context context) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
    }

    /** Shows the user's group labels in the layout, one label each. */
    public void addUserGroup(java.util.List<String> groups, android.widget.LinearLayout layout) {
        // Clearing first keeps labels from an earlier call from piling up; an empty list leaves
        // the layout empty.
        layout.removeAllViews();
        for (String group : groups) {
            // Inflating against the layout with attachToRoot false gives the label the layout's
            // parameters; addView then attaches it exactly once.
            TextView label = (TextView) android.view.LayoutInflater.from(activity).inflate(lt.ahhledu.com.R.layout.view_label, layout, false);
            label.setText(group);
            layout.addView(label);
        }
    }
}
