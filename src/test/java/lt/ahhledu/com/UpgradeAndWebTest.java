/*
 * Robolectric tests of the upgrade prompt and the in-app web page. Robolectric records started
 * services but does not run them, so each service the app starts is taken by its intent and run by
 * the test. The web test fires WebView callbacks and history by hand, since no page really loads.
 * The media test checks that a video link goes to a player instead of the web page.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.weibo.NetActivity;
import com.quareto.sociax.t4.service.AppUpgradeService;
import com.quareto.sociax.t4.service.DownLoadApkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpgradeAndWebTest extends ServerTest {
    @Test
    public void aNewerVersionIsOfferedAtStartAndYesDownloadsItsFile() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Opening home asks for AppUpgradeService. The test runs it with startId 1; its check
        // brings up the dialog.
        Robolectric.buildService(AppUpgradeService.class, Screens.startedService(AppUpgradeService.class)).create().startCommand(0, 1);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("修复了一些问题"));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !dialog.isShowing());
        Intent download = Screens.startedService(DownLoadApkService.class);
        Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 2);
        File apk = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), download.getStringExtra("name"));
        // The file lands in the app's external Downloads folder. The test waits until all 20480
        // bytes the server serves are written.
        Screens.waitFor(() -> apk.length() == 20480);
    }

    @Test
    public void theBannerAdOpensItsPageWhichShowsItsTitleAndGoesBackThroughItsHistory() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.waitFor(() -> Screens.texts(home.getWindow().getDecorView()).contains("新学期教研活动启动"));
        home.findViewById(R.id.fc_ads).performClick();
        NetActivity page = Screens.started(home, NetActivity.class);
        WebView web = page.findViewById(R.id.wv_net);
        ShadowWebView shadow = Shadows.shadowOf(web);
        // The banner opens NetActivity on the ad's link, a page on the test server.
        assertTrue(shadow.getLastLoadedUrl().endsWith("/files/page_1.html"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The shadow WebView never calls its chrome client itself, so the title callback is made
        // here. The screen copies it into its title bar.
        shadow.getWebChromeClient().onReceivedTitle(web, "page_1.html");
        assertEquals("page_1.html", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        // With two history entries the WebView can go back, so the back key steps back once in
        // history and the page stays open.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://127.0.0.1:8089/files/page_2.html");
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aMediaLinkGoesToAPlayerInsteadOfThePage() {
        // Robolectric's MimeTypeMap knows no extensions until some are added, so mp4 is mapped
        // here.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        NetActivity page = Robolectric.buildActivity(NetActivity.class,
                new Intent().putExtra("url", "127.0.0.1:8089/files/lesson.mp4")).setup().get();
        Intent player = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/mp4", player.getType());
        assertEquals("http://127.0.0.1:8089/files/lesson.mp4", player.getDataString());
        // The page finishes itself after launching the player.
        assertTrue(page.isFinishing());
    }
}
