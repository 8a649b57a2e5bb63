/*
 * Drives the download center end to end: sign in on the home screen, open the center, wait for its
 * first ten records, then tap each row's status button and read its label. Taps only queue service
 * intents, so runService passes them to a single DownloadService built here, as the system would,
 * and the After hook sends the stop request. Downloaded files are found by the name_id rule in
 * downloaded and compared byte for byte with the stub server's content.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.quareto.sociax.edu.modules.download_center.DownLoadCenterActivity;
import com.quareto.sociax.edu.modules.download_center.download.DownloadDao;
import com.quareto.sociax.edu.modules.download_center.download.DownloadService;
import com.quareto.sociax.edu.modules.download_center.download.FileDisplayActivity;
import com.quareto.sociax.t4.android.ActivityHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends ServerTest {
    /**
     * Built on first need and kept for the rest of the test. startId grows with every intent
     * handed to it, and mostRunning holds the largest task count seen by waitForAction.
     */
    private DownloadService service;
    private int startId;
    private int mostRunning;

    /** The store is a singleton on the first context it was given; each test's app gets its own. */
    @Before
    public void freshStore() throws Exception {
        // Clears the private static instance by reflection, so the next DownloadDao lookup builds
        // a store on the current test's application.
        Field instance = DownloadDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private DownLoadCenterActivity openCenter() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, "teacher", "123456");
        DownLoadCenterActivity center = Robolectric.buildActivity(DownLoadCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);
        return center;
    }

    /** Stops the downloads that a test left running, as the stop request would. */
    @After
    public void stopDownloads() {
        if (service != null) {
            // Sends the same stop_service extra the app uses, with the next start id.
            service.onStartCommand(new Intent().putExtra("stop_service", true), 0, ++startId);
        }
    }

    /** Hands the service the intents that the app started it with, as Android would. */
    private void runService() {
        if (service == null) {
            service = Robolectric.buildService(DownloadService.class).create().get();
        }
        Intent intent;
        // Drains every service intent queued so far; intents for other services are dropped, not
        // delivered.
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                service.onStartCommand(intent, 0, ++startId);
            }
        }
    }

    /** The record's row, scrolled into view. */
    private int running() {
        try {
            // Reads the private runningTasks list by reflection; before any service exists the
            // count is 0.
            Field tasks = DownloadService.class.getDeclaredField("runningTasks");
            tasks.setAccessible(true);
            return service == null ? 0 : ((java.util.List<?>) tasks.get(service)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(DownLoadCenterActivity center, String name) {
        RecyclerView list = center.findViewById(R.id.recycler_view);
        View view = Screens.withText(center.getWindow().getDecorView(), name);
        // When the row isn't laid out, scrolls position by position until a view with that text
        // appears.
        for (int i = 0; view == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            view = Screens.withText(center.getWindow().getDecorView(), name);
        }
        // Climbs from the text view to its enclosing SwipeLayout, which is the row.
        while (!(view instanceof SwipeLayout)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String action(DownLoadCenterActivity center, String name) {
        // Lays out first, so rows rebound after a state change show current text.
        Screens.layout(center.getWindow().getDecorView());
        return ((android.widget.TextView) row(center, name).findViewById(R.id.status)).getText().toString();
    }

    private void tap(DownLoadCenterActivity center, String name) {
        row(center, name).findViewById(R.id.status).performClick();
        // The click only queues an intent, so it is handed to the service straight away.
        runService();
    }

    /** Waits until the row shows the action, noting meanwhile the most downloads the service ran at once. */
    private void waitForAction(DownLoadCenterActivity center, String name, String shown) {
        Screens.waitFor(() -> {
            // Samples the running count and feeds new intents on every poll, so starts queued
            // while waiting still happen.
            mostRunning = Math.max(mostRunning, running());
            runService();
            return action(center, name).equals(shown);
        });
    }

    private static File downloaded(String name, int id) {
        // A name "a.png" with id 101 becomes exampleapp/download/a_101.png under external storage;
        // the extension starts at the last dot.
        int dot = name.lastIndexOf('.');
        return new File(Environment.getExternalStorageDirectory(), "exampleapp/download/"
                + name.substring(0, dot) + "_" + id + name.substring(dot));
    }

    @Test
    public void theCenterListsTheServersRecordsAndLoadsMore() {
        DownLoadCenterActivity center = openCenter();
        String shown = Screens.texts(center.getWindow().getDecorView());
        assertTrue(shown, shown.contains("教案_一元二次方程.png"));
        Screens.pull(center.findViewById(R.id.refreshLayout), false);
        RecyclerView list = center.findViewById(R.id.recycler_view);
        // Pulling up loads the next page, taking the list from 10 records to 12.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anImageDownloadsWholeAndOpensInThePreview() throws Exception {
        DownLoadCenterActivity center = openCenter();
        assertEquals("下载", action(center, "教案_一元二次方程.png"));
        tap(center, "教案_一元二次方程.png");
        waitForAction(center, "教案_一元二次方程.png", "查看");
        // The saved file must match the stub server's attachment exactly, not just exist.
        assertArrayEquals(stubserver.Files.content("att101.png"),
                Files.readAllBytes(downloaded("教案_一元二次方程.png", 101).toPath()));

        tap(center, "教案_一元二次方程.png");
        // A second tap on a finished row opens the preview, which is then built from that same
        // intent.
        Intent preview = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), preview.getComponent().getClassName());
        FileDisplayActivity display = Robolectric.buildActivity(FileDisplayActivity.class, preview).setup().get();
        assertEquals(View.VISIBLE, display.findViewById(R.id.img_file).getVisibility());
    }

    @Test
    public void aDownloadThatCannotBeWrittenFailsAndCanBeTriedAgain() throws Exception {
        DownLoadCenterActivity center = openCenter();
        File folder = downloaded("教案_一元二次方程.png", 101).getParentFile();
        folder.getParentFile().mkdirs();
        // A plain file in the place of the download folder makes writing fail, so the row should
        // offer "重试".
        assertTrue(folder.createNewFile());
        tap(center, "教案_一元二次方程.png");
        waitForAction(center, "教案_一元二次方程.png", "重试");

        // Once the blocking file is gone, the retry must complete.
        assertTrue(folder.delete());
        tap(center, "教案_一元二次方程.png");
        waitForAction(center, "教案_一元二次方程.png", "查看");
    }

    @Test
    public void aPreviewOpenedWithoutTypeOrPathShowsTheUnknownFileCard() {
        FileDisplayActivity display = Robolectric.buildActivity(FileDisplayActivity.class).setup().get();
        assertEquals(View.VISIBLE, display.findViewById(R.id.file_unknown).getVisibility());
    }

    @Test
    public void aPausedDownloadResumesWithARangeRequestAndCompletes() throws Exception {
        DownLoadCenterActivity center = openCenter();
        tap(center, "课件_函数图像.zip");
        // Waits for "暂停", meaning the download is running, and then for some progress, so the
        // pause leaves a partial file.
        waitForAction(center, "课件_函数图像.zip", "暂停");
        Screens.waitFor(() -> {
            Screens.layout(center.getWindow().getDecorView());
            return ((android.widget.ProgressBar) row(center, "课件_函数图像.zip").findViewById(R.id.download_progress)).getProgress() > 0;
        });
        tap(center, "课件_函数图像.zip");
        waitForAction(center, "课件_函数图像.zip", "继续");
        assertFalse(downloaded("课件_函数图像.zip", 102).length() == 0);

        // Resuming must cost exactly one more answered Range request, and the joined file must
        // equal the whole attachment.
        int ranges = server.answered("Range");
        tap(center, "课件_函数图像.zip");
        waitForAction(center, "课件_函数图像.zip", "查看");
        assertEquals(ranges + 1, server.answered("Range"));
        assertArrayEquals(stubserver.Files.content("att102_2000000.zip"),
                Files.readAllBytes(downloaded("课件_函数图像.zip", 102).toPath()));
    }

    @Test
    public void noMoreThanThreeRunAtOnceEvenWhenOneIsPaused() {
        DownLoadCenterActivity center = openCenter();
        String[] names = {"课件_函数图像.zip", "试卷_期中_300000.pdf", "讲义_几何_300000.doc",
                "录音_朗读_300000.mp3", "作业_第一周_300000.xls"};
        for (String name : names) {
            tap(center, name);
        }
        // Five taps against a limit of three leave the last record queued, showing "等待".
        assertEquals("等待", action(center, names[4]));
        // Pausing the first frees a slot; every other record must still finish, and mostRunning
        // must never exceed three.
        tap(center, names[0]);
        waitForAction(center, names[0], "继续");
        for (int i = 1; i < names.length; i++) {
            waitForAction(center, names[i], "查看");
        }
        assertTrue("at most 3 ran, saw " + mostRunning, mostRunning <= 3);
    }

    @Test
    public void deletingARecordRemovesItFromTheServerTheDiskAndTheList() {
        DownLoadCenterActivity center = openCenter();
        tap(center, "教案_一元二次方程.png");
        waitForAction(center, "教案_一元二次方程.png", "查看");
        File file = downloaded("教案_一元二次方程.png", 101);
        assertTrue(file.exists());

        View row = row(center, "教案_一元二次方程.png");
        // Deleting needs the row swiped open first, then the confirm dialog's positive button.
        Screens.swipeLeft(row);
        assertTrue(((SwipeLayout) row).isOpen());
        row.findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's downloads table must drop to 11, the row must leave the list and the local
        // file must be gone.
        Screens.waitFor(() -> server.table("downloads").size() == 11);
        Screens.waitFor(() -> !Screens.texts(center.getWindow().getDecorView()).contains("教案_一元二次方程.png"));
        assertFalse(file.exists());
    }
}
