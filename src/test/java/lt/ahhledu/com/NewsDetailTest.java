/*
 * Robolectric tests of InformationDetailsActivity, the news detail screen with its comment list.
 * openNews builds a home, clicks the news row with the given title and waits for the list. It also
 * stores the home in a static field so tests can sign in through it later. The helpers read and
 * tap comments by their index among the comments, adding the list's header count to get adapter
 * positions. send fills the field and clicks the send button, and serverComment finds a comment in
 * the server's info_comments table by its text. The tests cover loading, refused sends,
 * commenting, replying and deleting, and a touch before the details have loaded.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.activity.InformationDetailsActivity;
import com.quareto.sociax.t4.android.login.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends ServerTest {
    /**
     * Shared by every test in the class. openNews reassigns it on each call, and the last test
     * builds its own home into it.
     */
    private static ActivityHome home;

    /** Opens the hot news item from the home screen and waits for its comments. */
    private static InformationDetailsActivity openNews(String subject) {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), subject) != null);
        ((View) Screens.withText(home.getWindow().getDecorView(), subject).getParent().getParent()).performClick();
        InformationDetailsActivity detail = Screens.started(home, InformationDetailsActivity.class);
        // Waits until the list's adapter reports items.
        Screens.waitFor(() -> comments(detail).getAdapter().getCount() > 0);
        return detail;
    }

    private static ListView comments(InformationDetailsActivity detail) {
        return detail.findViewById(R.id.pull_refresh_list);
    }

    private static String shownComment(InformationDetailsActivity detail, int index) {
        ListView list = comments(detail);
        // A new row is built through getView with no recycled view, so any comment can be read
        // whether or not it is laid out on screen.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString();
    }

    private static void tapComment(InformationDetailsActivity detail, int index) {
        ListView list = comments(detail);
        int position = index + list.getHeaderViewsCount();
        // The position includes the headers so the list's click handling sees the same position a
        // real tap would give. The id passed is the comment index.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, index);
    }

    private static void send(InformationDetailsActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(text);
        detail.findViewById(R.id.btn_send_comment).performClick();
    }

    private JsonObject serverComment(String content) {
        for (JsonElement e : server.table("info_comments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aNewsItemShowsItsTextTitleAndCommentsAndLoadsOlderOnes() {
        InformationDetailsActivity detail = openNews("双减政策一周年回顾");
        assertEquals("双减政策一周年回顾", ((TextView) detail.findViewById(R.id.tv_title_center)).getText().toString());
        WebView content = detail.findViewById(R.id.wv_content);
        assertTrue(Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("双减政策一周年回顾的正文"));
        // The first page holds 10 comments, newest first. After a load-more pull, with false,
        // there are 12, and index 11 is the oldest, 第1条评论.
        assertEquals(10, comments(detail).getAdapter().getCount() - comments(detail).getHeaderViewsCount());
        assertEquals("第12条评论", shownComment(detail, 0));

        Screens.pull(detail.findViewById(R.id.smart_refresh_layout), false);
        Screens.waitFor(() -> comments(detail).getAdapter().getCount() - comments(detail).getHeaderViewsCount() == 12);
        assertEquals("第1条评论", shownComment(detail, 11));
    }

    @Test
    public void aTouristIsSentToSignInAndEmptyOrTooLongCommentsAreNotSent() {
        InformationDetailsActivity detail = openNews("双减政策一周年回顾");
        // A tourist who sends a comment is sent to ActivityLogin and the comment is not posted.
        send(detail, "很有收获");
        Screens.started(detail, ActivityLogin.class);

        Screens.signIn(home, "teacher", "123456");
        // The answer count is taken after sign-in, so the final assertion shows that neither the
        // empty send nor the 51-character send reached the server.
        int sent = server.answered("Information/addComment");
        send(detail, "");
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 51; i++) {
            tooLong.append("好");
        }
        send(detail, tooLong.toString());
        assertEquals("内容不能超过100个字", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.answered("Information/addComment"));
    }

    @Test
    public void aSignedInUserCommentsRepliesAndDeletesTheirOwnComment() {
        InformationDetailsActivity detail = openNews("双减政策一周年回顾");
        Screens.signIn(home, "teacher", "123456");

        send(detail, "很有收获");
        // The new comment shows at the top and is stored with uid 1. The comment_count of news row
        // 13 goes from 12 to 13.
        Screens.waitFor(() -> shownComment(detail, 0).equals("很有收获"));
        assertEquals(1, serverComment("很有收获").get("uid").getAsInt());
        assertEquals(13, server.table("news").get(13).getAsJsonObject().get("comment_count").getAsInt());

        // With the new comment at index 0, index 2 is 李同学's comment. Tapping it turns on reply
        // mode, shown by the field's hint, and the reply is stored with to_uid 2.
        tapComment(detail, 2);
        assertEquals("回复 李同学:", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        send(detail, "同意");
        Screens.waitFor(() -> shownComment(detail, 0).equals("回复@李同学：同意"));
        assertEquals(2, serverComment("回复@李同学：同意").get("to_uid").getAsInt());

        // The reply now sits at index 0, so the teacher's own comment is at index 1. Tapping it
        // opens a dialog whose content is a ListView, and its first choice deletes the comment.
        tapComment(detail, 1);
        Dialog actions = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) ((ViewGroup) actions.findViewById(android.R.id.content)).getChildAt(0);
        choices.performItemClick(null, 0, 0);
        Screens.waitFor(() -> serverComment("很有收获") == null);
        Screens.waitFor(() -> !shownComment(detail, 1).equals("很有收获"));
        // The reply raised comment_count to 14 and the delete brought it back to 13.
        assertEquals(13, server.table("news").get(13).getAsJsonObject().get("comment_count").getAsInt());
    }

    @Test
    public void aTouchOnTheCommentFieldBeforeTheDetailsHaveLoadedIsTakenUp() {
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "双减政策一周年回顾") != null);
        // The server goes offline before the row is clicked, so the details never load.
        server.offline(true);
        ((View) Screens.withText(home.getWindow().getDecorView(), "双减政策一周年回顾").getParent().getParent()).performClick();
        InformationDetailsActivity detail = Screens.started(home, InformationDetailsActivity.class);
        EditText field = detail.findViewById(R.id.et_comment);
        // An ACTION_DOWN at (1, 1) is sent to the field. A true return means the field or a
        // listener took the event up.
        assertTrue(field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
