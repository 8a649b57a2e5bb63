/*
 * Checks that composers save unsent text as a draft when backed out of, and that each draft
 * reopens in its matching editor with its text. Sending from that editor must post the right
 * record to the stub server and clear the draft. Each test starts on a fresh home screen, signed
 * in as the teacher. Draft counts are read straight from the app's draft store, and server records
 * are looked up in the stub server's tables.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.draft.ActivityMyDraft;
import com.quareto.sociax.t4.android.weibo.ActivityCreatePost;
import com.quareto.sociax.t4.android.weibo.ActivityCreateTopicWeibo;
import com.quareto.sociax.t4.android.weibo.ActivityCreateTransportWeibo;
import com.quareto.sociax.t4.android.weibo.ActivityEditPostDraft;
import com.quareto.sociax.t4.android.weibo.ActivityEditTransportDraft;
import com.quareto.sociax.t4.android.weibo.ActivityEditWeiboDraft;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DraftsTest extends ServerTest {
    private ActivityHome home;

    @Before
    public void signIn() throws Exception {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, "teacher", "123456");
    }

    /** How many drafts the user has, as the store holds them. */
    private static int drafts() {
        // Reads at most 20 drafts from offset 0, then closes the shared helper again.
        int count = Quareto.getDraftHelper().getDraftList(20, 0).size();
        Quareto.closeDraftHelper();
        return count;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the user's drafts and the one at the position in its editor. */
    private Activity openDraft(int position, Class<? extends Activity> editor) {
        ActivityMyDraft drafts = Robolectric.buildActivity(ActivityMyDraft.class).setup().get();
        ListView list = drafts.findViewById(R.id.lv_drafts);
        // No row view is passed; the click goes by position, and the editor that it opens is
        // returned.
        list.performItemClick(null, position, position);
        return Screens.started(drafts, editor);
    }

    private JsonObject serverRecord(String table, String key, String value) {
        // A linear search that returns the first record whose key, read as a string, equals value,
        // or null when none does.
        for (JsonElement e : server.table(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aTopicWeiboLeftWithTextIsKeptListedCountedRestoredAndSent() {
        Activity composer = Robolectric.buildActivity(ActivityCreateTopicWeibo.class,
                new Intent().putExtra("topic", "公开课")).setup().get();
        // The topic passed in is prefilled, wrapped in # marks.
        assertEquals("#公开课#", text(composer, R.id.et_content));
        type(composer, R.id.et_content, "#公开课#欢迎来听课");
        // Backing out with text in the field saves a draft instead of discarding it.
        composer.onBackPressed();
        assertEquals(1, drafts());

        // Opens the "我" tab and waits for its draft badge to show 1.
        Screens.withText(home.getWindow().getDecorView(), "我").performClick();
        Screens.waitFor(() -> home.findViewById(R.id.tv_remind_draft) != null && "1".equals(text(home, R.id.tv_remind_draft)));

        Activity editor = openDraft(0, ActivityEditWeiboDraft.class);
        assertEquals("#公开课#欢迎来听课", text(editor, R.id.et_content));
        type(editor, R.id.et_content, "#公开课#欢迎大家来听课");
        // The title bar's right button sends; once the editor finishes, the server must hold the
        // edited text and the store must be empty.
        editor.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(editor::isFinishing);
        assertNotNull(serverRecord("weibos", "content", "#公开课#欢迎大家来听课"));
        assertTrue(drafts() == 0);
    }

    @Test
    public void aRepostDraftIsRestoredAndSentAsARepost() {
        Activity composer = Robolectric.buildActivity(ActivityCreateTransportWeibo.class,
                new Intent().putExtra("feed_id", 1)).setup().get();
        type(composer, R.id.et_content, "转给同事们看看");
        composer.onBackPressed();

        Activity editor = openDraft(0, ActivityEditTransportDraft.class);
        assertEquals("转给同事们看看", text(editor, R.id.et_content));
        editor.findViewById(R.id.tv_title_right).performClick();
        Screens.waitFor(editor::isFinishing);
        // The feed id given to the composer must come back as the post's repost_of.
        assertEquals(1, serverRecord("weibos", "content", "转给同事们看看").get("repost_of").getAsInt());
        assertTrue(drafts() == 0);
    }

    @Test
    public void thePostEditorRefusesBadInputThenItsPickerSendsThePostToTheChosenForum() throws Exception {
        Activity composer = Robolectric.buildActivity(ActivityCreatePost.class).setup().get();
        // Each send attempt hits the next check in order: empty title, over-long title, then empty
        // content, each with its own toast.
        composer.findViewById(R.id.tv_title_right).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(composer, R.id.et_title, "关于本学期期末复习的安排与建议汇总");
        composer.findViewById(R.id.tv_title_right).performClick();
        assertEquals("标题不能超过30个字", ShadowToast.getTextOfLatestToast());
        type(composer, R.id.et_title, "期末复习安排");
        composer.findViewById(R.id.tv_title_right).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        type(composer, R.id.et_content, "第十六周开始复习。");
        composer.onBackPressed();
        // With the server offline, the forum picker's first load ends in the net-error state;
        // going back online and pulling to refresh must load its one forum.
        server.offline(true);
        Activity editor = openDraft(0, ActivityEditPostDraft.class);
        assertEquals("期末复习安排", text(editor, R.id.et_title));
        editor.findViewById(R.id.tv_title_right).performClick();

        // The picker popup is a private field, read by reflection to check that it is showing.
        Field popupField = ActivityEditPostDraft.class.getDeclaredField("forumPopup");
        popupField.setAccessible(true);
        PopupWindow picker = (PopupWindow) popupField.get(editor);
        assertTrue(picker.isShowing());
        EmptyLayout state = picker.getContentView().findViewById(R.id.empty_layout);
        Screens.waitFor(() -> state.state.get() == EmptyLayout.NET_ERROR);
        server.offline(false);
        Screens.pull(picker.getContentView().findViewById(R.id.refreshLayout), true);
        RecyclerView forums = picker.getContentView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> forums.getAdapter().getItemCount() == 1);
        Screens.layout(picker.getContentView());
        // Choosing the forum sends the post, which must be stored under that forum's weiba_id of
        // 1, and the draft is removed.
        forums.getChildAt(0).performClick();
        Screens.waitFor(editor::isFinishing);
        JsonObject post = serverRecord("posts", "title", "期末复习安排");
        assertEquals(1, post.get("weiba_id").getAsInt());
        assertTrue(drafts() == 0);
    }
}
