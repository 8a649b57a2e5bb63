/*
 * A manual runner that starts the server on its fixed port and builds ActivityHome. It gives
 * background loads about a second to finish, then prints every visible non-empty text in tree
 * order. Only when Robolectric runs in native graphics mode does it also draw the 480x800 screen
 * into a PNG. The server is stopped in the finally block even when a step throws, so the port is
 * not left bound.
 */
package lt.ahhledu.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quareto.sociax.t4.android.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import stubserver.StandInServer;

/**
 * The README's start command (./start.sh): runs the stand-in server, opens ActivityHome as Android
 * would, prints the texts on the screen and, where graphics are native, saves target/home.png.
 * Not part of the test suite (surefire's default names leave it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(StandInServer.PORT);
        try {
            Activity home = Robolectric.buildActivity(ActivityHome.class).setup().get();
            // Fifty rounds of a 20 ms sleep followed by idling the main looper. That is about one
            // second of wall time for network replies to be posted back and handled.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            View root = home.getWindow().getDecorView();
            System.out.println("== " + home.getClass().getSimpleName() + " shows:");
            printTexts(root);
            // Under other graphics modes, drawing yields no real pixels, so the screenshot is
            // skipped.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 480, 800);
                // ARGB_8888 at quality 100, saved as a lossless PNG of the whole laid-out window.
                Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== screenshot: target/home.png");
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Depth first, parent before children. Hidden subtrees are skipped whole, and empty TextViews
     * print nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
