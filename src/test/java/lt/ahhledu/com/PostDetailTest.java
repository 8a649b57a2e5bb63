/*
 * Robolectric tests of the forum post screens against a server that ServerTest reseeds before each
 * test. openNewestPost drives the app the way a user would: it signs in, opens the 社区 tab, taps
 * the newest post, fires the detail page's WebView load callbacks, and returns once the comment
 * list holds rows beyond its headers. Each test then acts on the screen and checks the result both
 * on screen and in the server's tables. The helpers read comment rows through the adapter with the
 * header offset added, and pick dialog menu items by position.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quareto.sociax.edu.modules.forum.FragmentForum;
import com.quareto.sociax.edu.modules.forum.post.FragmentPostList;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.android.weiba.ActivityPostDigg;
import com.quareto.sociax.t4.android.weiba.ActivityPostList;
import com.quareto.sociax.t4.android.weiba.ActivitySearchWeiba;
import com.quareto.sociax.t4.android.weiba.post_comment_input.ActivityCommentInput;
import com.quareto.sociax.unit.AppConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends ServerTest {
    /**
     * Set by openNewestPost and the hot-posts test. Screens.started reads the activity this one
     * launched from it.
     */
    private ActivityHome home;

    /** Signs in as the teacher and opens the newest post from the forum tab. */
    private ActivityPostDetail openNewestPost() {
        // setup() runs the activity through create, start and resume, so its views and first
        // requests exist before sign-in.
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, "teacher", "123456");
        Screens.withText(home.getWindow().getDecorView(), "社区").performClick();
        // The forum list loads in the background, so waitFor idles the main looper until the title
        // is on screen, or fails after ten seconds.
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "班级文化建设案例") != null);
        ((View) Screens.withText(home.getWindow().getDecorView(), "班级文化建设案例").getParent()).performClick();
        // Throws unless the next activity started from home is ActivityPostDetail; otherwise it
        // builds that screen from the intent home sent.
        ActivityPostDetail detail = Screens.started(home, ActivityPostDetail.class);
        // Robolectric's WebView loads nothing, so the screen's WebViewClient callbacks are fired
        // here as though the page had finished.
        Shadows.shadowOf((WebView) detail.findViewById(R.id.wv_content)).performSuccessfulPageLoadClientCallbacks();
        // Returns only once the adapter has at least one row beyond its header views, which means
        // a comment has arrived.
        Screens.waitFor(() -> comments(detail).getAdapter().getCount() > comments(detail).getHeaderViewsCount());
        return detail;
    }

    /**
     * The detail, hot-list and search screens all use this id for their list.
     */
    private static ListView comments(Activity detail) {
        return detail.findViewById(R.id.pull_refresh_list);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String commentAt(ActivityPostDetail detail, int index) {
        ListView list = comments(detail);
        // Adapter positions count the header views, so index 0 is the first comment. With one
        // header, it maps to adapter position 1. Passing a null convertView inflates a fresh row.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString();
    }

    /**
     * Scans the server's post_comments table for the first row whose content matches exactly. It
     * returns null when none does, which is how the deletion is confirmed.
     */
    private JsonObject serverComment(String content) {
        for (JsonElement e : server.table("post_comments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void choose(Dialog menu, int position) {
        // The dialog's content frame is assumed to hold a ListView of options as its first child.
        // The position doubles as the item id.
        ListView choices = (ListView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        choices.performItemClick(null, position, position);
    }

    @Test
    public void aPostShowsItsContentLikersAttachmentsAndComments() {
        ActivityPostDetail detail = openNewestPost();
        WebView content = detail.findViewById(R.id.wv_content);
        // Checks the HTML the screen passed to loadDataWithBaseURL, since no page is rendered.
        assertTrue(Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("班级文化建设案例的正文内容"));
        assertEquals("1", text(detail, R.id.tv_dig_num));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_digg_users)).getChildCount());
        // The attachment list fills later than the comments, so the test waits for both items.
        Screens.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.download_list)).getAdapter().getItemCount() == 2);
        // Newest comment first.
        assertEquals("帖子评论12", commentAt(detail, 0));

        RecyclerView attachments = detail.findViewById(R.id.download_list);
        // The RecyclerView creates its child views only during layout. Without this, getChildAt(0)
        // would be null.
        Screens.layout(detail.getWindow().getDecorView());
        attachments.getChildAt(0).findViewById(R.id.tv_download).performClick();
        // Skips any other service intents until it finds the one for DownloadService.
        Intent download = Screens.startedService(com.quareto.sociax.edu.modules.download_center.download.DownloadService.class);
        assertEquals("班会课件.png", ((com.quareto.sociax.edu.bean.DownLoadBean) download.getSerializableExtra("download_bean")).getName());
        // The click also reports the download to the server; the test waits for its downloads
        // table to reach 13 rows.
        Screens.waitFor(() -> server.table("downloads").size() == 13);

        detail.findViewById(R.id.ll_digg).performClick();
        ActivityPostDigg likers = Screens.started(detail, ActivityPostDigg.class);
        Screens.waitFor(() -> Screens.texts(likers.getWindow().getDecorView()).contains("李同学"));
    }

    @Test
    public void likeThenUnlikeChangesTheCountOnScreenAndOnTheServer() {
        ActivityPostDetail detail = openNewestPost();
        assertEquals("1", text(detail, R.id.tv_zan_count));
        detail.findViewById(R.id.iv_zan).performClick();
        Screens.waitFor(() -> "2".equals(text(detail, R.id.tv_zan_count)));
        // The like is stored as a row in post_diggs.
        assertEquals(3, server.table("post_diggs").size());

        // Moves the shadow clock on one second, so the second tap does not fall at the same
        // simulated time as the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detail.findViewById(R.id.iv_zan).performClick();
        Screens.waitFor(() -> "1".equals(text(detail, R.id.tv_zan_count)));
        // Unliking removes the row added above.
        assertEquals(2, server.table("post_diggs").size());
    }

    @Test
    public void aCommentWithAPictureFromTheEditorAppearsOnThePostAndItsAuthorDeletesIt() throws Exception {
        // Writes a picture into the public Pictures folder so the image selector has one file to
        // list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File picture = new File(pictures, "blackboard.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(stubserver.Files.content("blackboard.png"));
        }
        ActivityPostDetail detail = openNewestPost();
        detail.findViewById(R.id.iv_comment).performClick();
        // The comment button starts the editor for a result. Robolectric does not open it, so the
        // test builds it from the captured intent.
        Intent editorIntent = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityCommentInput editor = Robolectric.buildActivity(ActivityCommentInput.class, editorIntent).setup().get();

        editor.findViewById(R.id.img_camera).performClick();
        // The camera icon opens a menu; option 0 leads to the image selector.
        choose(ShadowDialog.getLatestDialog(), 0);
        Intent selectorIntent = Shadows.shadowOf(editor).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, selectorIntent).setup().get();
        // The image list is taken as the second child of the selector's root layout.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        images.setItemChecked(0, true);
        Screens.withText(selector.getWindow().getDecorView(), "完成").performClick();
        // Hands the selector's result back to the editor, as Android would on return.
        Shadows.shadowOf(editor).receiveResult(selectorIntent, Shadows.shadowOf(selector).getResultCode(),
                Shadows.shadowOf(selector).getResultIntent());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_list).getVisibility());

        ((EditText) editor.findViewById(R.id.et_send_content)).setText("板书示范");
        editor.findViewById(R.id.tv_title_right).performClick();
        // Sending finishes the editor once the upload is done; only then is the server checked.
        Screens.waitFor(editor::isFinishing);
        JsonObject sent = serverComment("板书示范");
        assertEquals(1, sent.getAsJsonArray("images").size());

        // Delivering RESULT_OK to the detail screen makes it reload its comments, so the new
        // comment shows first and the count goes from 12 to 13.
        Shadows.shadowOf(detail).receiveResult(editorIntent, Activity.RESULT_OK, null);
        Screens.waitFor(() -> commentAt(detail, 0).equals("板书示范"));
        assertEquals("13", text(detail, R.id.tv_comment_count));

        ListView list = comments(detail);
        int row = list.getHeaderViewsCount();
        // Taps the first comment row, the one after the headers. The signed-in teacher wrote it,
        // so its menu offers deletion as option 0.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        choose(ShadowDialog.getLatestDialog(), 0);
        Screens.waitFor(() -> serverComment("板书示范") == null);
        // The comment is gone from the server and the list, and the count returns to 12.
        Screens.waitFor(() -> !commentAt(detail, 0).equals("板书示范"));
        assertEquals("12", text(detail, R.id.tv_comment_count));
    }

    @Test
    public void theEditorRefusesAnEmptyOrOverLongComment() throws Exception {
        ActivityPostDetail detail = openNewestPost();
        detail.findViewById(R.id.iv_comment).performClick();
        Intent editorIntent = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityCommentInput editor = Robolectric.buildActivity(ActivityCommentInput.class, editorIntent).setup().get();
        // Sending with no text shows the alert_no_content toast instead of posting.
        editor.findViewById(R.id.tv_title_right).performClick();
        assertEquals(editor.getString(R.string.alert_no_content), ShadowToast.getTextOfLatestToast());

        StringBuilder tooLong = new StringBuilder();
        // 101 repeated characters form a comment the editor rejects with the toast asserted below.
        // Nothing reaches the server, and the editor stays open.
        for (int i = 0; i < 101; i++) {
            tooLong.append("好");
        }
        ((EditText) editor.findViewById(R.id.et_send_content)).setText(tooLong);
        editor.findViewById(R.id.tv_title_right).performClick();
        assertEquals("内容不能超过200个字", ShadowToast.getTextOfLatestToast());
        assertNull(serverComment(tooLong.toString()));
        assertTrue(!editor.isFinishing());

        // Clears AppConfigManager's static appConfig by reflection. An editor built afterwards
        // shows 140 in its word counter.
        Field config = AppConfigManager.class.getDeclaredField("appConfig");
        config.setAccessible(true);
        config.set(null, null);
        ActivityCommentInput unconfigured = Robolectric.buildActivity(ActivityCommentInput.class, editorIntent).setup().get();
        assertEquals("140", text(unconfigured, R.id.overWordCount));
    }

    @Test
    public void hotPostsAndASearchListWhatTheServerHolds() {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // ActivityHome is built first, then the hot list is opened directly with type 168. The
        // list must show 14 posts below its header rows.
        ActivityPostList hot = Robolectric.buildActivity(ActivityPostList.class, new Intent().putExtra("type", 168)).setup().get();
        Screens.waitFor(() -> comments(hot).getAdapter().getCount() == 14 + comments(hot).getHeaderViewsCount());

        ActivitySearchWeiba search = Robolectric.buildActivity(ActivitySearchWeiba.class).setup().get();
        // The adapter is set only after the first response arrives, so the null check keeps the
        // wait from throwing. The unfiltered list holds 5 posts.
        Screens.waitFor(() -> comments(search).getAdapter() != null && comments(search).getAdapter().getCount() == 5);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("班");
        // Firing IME_ACTION_SEARCH runs the search as the keyboard's search key would, narrowing
        // the list to 2 posts.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitFor(() -> comments(search).getAdapter().getCount() == 2);
        assertNotNull(Screens.withText(search.getWindow().getDecorView(), "如何开好第一次班会"));
    }
}
