/*
 * Robolectric tests of the me tab and of the verification screens reached from it. openMe signs
 * in, opens the 我 tab and waits for the user's name. applyElsewhere posts a verification request
 * straight to the server with OkHttp and the app's current token, so server state changes without
 * the app taking part. A later refresh pull must then show the change. verification reads the
 * server's verifications table by uid, which lets the tests check what was stored or removed.
 * Other tests cover a failed refresh, an answer that arrives after the tab is gone, each row's
 * target screen, and applying for and cancelling a verification.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quareto.sociax.api.ApiParams;
import com.quareto.sociax.edu.modules.collect.CollectPostActivity;
import com.quareto.sociax.edu.modules.download_center.DownLoadCenterActivity;
import com.quareto.sociax.edu.modules.forum.post.my.ActivityMyPostList;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.draft.ActivityMyDraft;
import com.quareto.sociax.t4.android.erweima.ActivityScan;
import com.quareto.sociax.t4.android.fragment.FragmentMy;
import com.quareto.sociax.t4.android.findpeople.ActivityFindPeopleDetails;
import com.quareto.sociax.t4.android.gift.ActivityMyScore;
import com.quareto.sociax.t4.android.message.SystemMsgListActivity;
import com.quareto.sociax.t4.android.setting.ActivitySetting;
import com.quareto.sociax.t4.android.task.ActivityMedalPavilion;
import com.quareto.sociax.t4.android.task.ActivityTaskCenter;
import com.quareto.sociax.t4.android.user.ActivityFollowUser;
import com.quareto.sociax.t4.android.user.ActivityUserInfo_2;
import com.quareto.sociax.t4.android.verify.DoVerifyHomeActivity;
import com.quareto.sociax.t4.android.verify.VerifyDetailsActivity;
import com.quareto.sociax.t4.android.weibo.ActivityCommentMeWeibo;
import com.quareto.sociax.t4.model.VerifyDetails;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MeTest extends ServerTest {
    /** Signs in and opens the me tab, waiting for the user's record from the server. */
    private static ActivityHome openMe(String login, String password, String name) {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, login, password);
        Screens.withText(home.getWindow().getDecorView(), "我").performClick();
        // The name only matches once the user's record has come back from the server, so checking
        // it makes sure the tab shows server data and not an empty layout.
        Screens.waitFor(() -> home.findViewById(R.id.tv_count_weibo) != null
                && name.contentEquals(((TextView) home.findViewById(R.id.tv_my_username)).getText()));
        return home;
    }

    /** Applies, as the signed-in user, for the verification of the type, past the app, as from another device. */
    private static void applyElsewhere(String verifyId, String realname) throws Exception {
        // The request goes to the server on loopback at StandInServer.PORT. The token in the query
        // makes the server treat it as the signed-in user's request. verify_id picks the
        // verification type and realname fills the form field.
        Request apply = new Request.Builder().url("http://127.0.0.1:" + StandInServer.PORT + "/api.php?mod=User&act=doVerify&oauth_token="
                + ApiParams.getOauthToken()).post(new FormBody.Builder().add("verify_id", verifyId).add("realname", realname).build()).build();
        // execute() blocks until the answer arrives, so the server's table is already changed on
        // return. close() releases the response.
        new OkHttpClient().newCall(apply).execute().close();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMeTabShowsTheUserAndAPullPicksUpAChangeOnTheServer() throws Exception {
        ActivityHome home = openMe("teacher", "123456", "王老师");
        // The teacher's record shows 10 posts and 1 follow. Applying with verify id 5 then changes
        // the state label from 未认证 to 审核中, but only after the pull fetches the record again.
        Screens.waitFor(() -> "10".equals(text(home, R.id.tv_count_weibo)));
        assertEquals("1", text(home, R.id.tv_count_follow));
        assertEquals("初中数学教师", text(home, R.id.tv_my_usertag));
        assertEquals("未认证", text(home, R.id.tv_my_verify_state));

        applyElsewhere("5", "王芳");
        Screens.pull(home.findViewById(R.id.smart_refresh_layout), true);
        Screens.waitFor(() -> "审核中".equals(text(home, R.id.tv_my_verify_state)));
    }

    @Test
    public void aFailedPullEndsWithAMessageAndAnAnswerAfterLeavingIsDropped() {
        ActivityHome home = openMe("teacher", "123456", "王老师");
        SmartRefreshLayout refresh = home.findViewById(R.id.smart_refresh_layout);
        // With the server offline the pull fails. Once refreshing has stopped, the latest toast
        // must be the net_fail message.
        server.offline(true);
        Screens.pull(refresh, true);
        Screens.waitFor(() -> !refresh.isRefreshing());
        assertEquals(home.getString(R.string.net_fail), ShadowToast.getTextOfLatestToast());

        server.offline(false);
        // The answer count is taken before the second pull so the wait below needs that pull's own
        // answer.
        int asked = server.answered("User/show");
        Screens.pull(refresh, true);
        // commitNow removes FragmentMy at once, while the refresh request is still in flight.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentMy) {
                home.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
            }
        }
        Screens.waitFor(() -> server.answered("User/show") > asked);
        // After the server answers, 500 more milliseconds pass so the late answer can reach the
        // app after the fragment is gone. No assertion follows.
        long until = System.currentTimeMillis() + 500;
        Screens.waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void eachRowOpensItsScreen() {
        ActivityHome home = openMe("teacher", "123456", "王老师");
        // Each pair links a row's view id to the activity its click should start. rl_myfollow and
        // rl_myfollowed both lead to ActivityFollowUser.
        Object[][] rows = {{R.id.rl_setting, ActivitySetting.class}, {R.id.rl_myweibo, ActivityMyPostList.class},
                {R.id.rl_userinfo, ActivityUserInfo_2.class}, {R.id.rl_mydraft, ActivityMyDraft.class},
                {R.id.rl_my_task, ActivityTaskCenter.class}, {R.id.rl_my_medal, ActivityMedalPavilion.class},
                {R.id.rl_myscore, ActivityMyScore.class}, {R.id.rl_mycollection, CollectPostActivity.class},
                {R.id.rl_myfollow, ActivityFollowUser.class}, {R.id.rl_myfollowed, ActivityFollowUser.class},
                {R.id.rl_fengyun_bang, ActivityFindPeopleDetails.class}, {R.id.ll_my_verify, DoVerifyHomeActivity.class},
                {R.id.rl_download_center, DownLoadCenterActivity.class}, {R.id.rl_info_msg, ActivityCommentMeWeibo.class},
                {R.id.rl_system_msg, SystemMsgListActivity.class}};
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            // getNextStartedActivity takes each intent off Robolectric's queue, so every pass
            // through the loop reads the intent its own click started.
            Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
        }
        home.findViewById(R.id.iv_erweima).performClick();
        ActivityScan card = Screens.started(home, ActivityScan.class);
        assertEquals("王老师", text(card, R.id.tv_card_name));
    }

    /**
     * Returns the first row in verifications whose uid matches, or null if there is none. The
     * cancel test relies on the null.
     */
    private JsonObject verification(int uid) {
        for (JsonElement e : server.table("verifications")) {
            if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void applyingMovesTheUserToCheckingAndTheDetailsShowWhatWasSent() {
        ActivityHome home = openMe("teacher", "123456", "王老师");
        home.findViewById(R.id.ll_my_verify).performClick();
        DoVerifyHomeActivity apply = Screens.started(home, DoVerifyHomeActivity.class);
        // The layout pass runs on every poll, and the wait ends once the form's et_real_name field
        // exists.
        Screens.waitFor(() -> {
            Screens.layout(apply.getWindow().getDecorView());
            return apply.findViewById(R.id.et_real_name) != null;
        });
        assertEquals("教师认证", text(apply, R.id.tv_verify_type_name));
        ((EditText) apply.findViewById(R.id.et_real_name)).setText("王芳");
        ((EditText) apply.findViewById(R.id.et_id_card)).setText("340102198001011234");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13800000001");
        apply.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(apply::isFinishing);
        // The row stored for uid 1 has verified 0 and category_id 51.
        assertEquals(0, verification(1).get("verified").getAsInt());
        assertEquals(51, verification(1).get("category_id").getAsInt());

        // Once the refreshed state reads 审核中, the same verify row opens VerifyDetailsActivity
        // instead of the apply form, and it shows what was sent.
        Screens.pull(home.findViewById(R.id.smart_refresh_layout), true);
        Screens.waitFor(() -> "审核中".equals(text(home, R.id.tv_my_verify_state)));
        home.findViewById(R.id.ll_my_verify).performClick();
        VerifyDetailsActivity details = Screens.started(home, VerifyDetailsActivity.class);
        Screens.waitFor(() -> "王芳".equals(text(details, R.id.tv_real_name)));
        assertEquals("教师认证", text(details, R.id.tv_verify_type));
        assertEquals("中学教师", text(details, R.id.tv_verify_classify));
        assertEquals("13800000001", text(details, R.id.tv_contact));
    }

    @Test
    public void anOrganizationsDetailsShowItsNameRowAndItsReapplicationOpens() throws Exception {
        ActivityHome home = openMe("student", "654321", "李同学");
        Screens.waitFor(() -> "已认证".equals(text(home, R.id.tv_my_verify_state)));
        // The student is already verified. Applying with verify id 6 changes the stored record,
        // and the details then show the organization name row.
        applyElsewhere("6", "李明");
        home.findViewById(R.id.ll_my_verify).performClick();
        VerifyDetailsActivity details = Screens.started(home, VerifyDetailsActivity.class);
        Screens.waitFor(() -> details.findViewById(R.id.ll_organization_name).getVisibility() == android.view.View.VISIBLE);

        // A VerifyDetails with usergroup 6 is passed as the detail extra, as the reapply path
        // does. The test passes once the apply form lays out its fields.
        VerifyDetails organization = new VerifyDetails();
        organization.setUsergroup_id(6);
        DoVerifyHomeActivity reapply = Robolectric.buildActivity(DoVerifyHomeActivity.class,
                new Intent().putExtra("detail", organization)).setup().get();
        Screens.waitFor(() -> {
            Screens.layout(reapply.getWindow().getDecorView());
            return reapply.findViewById(R.id.et_real_name) != null;
        });
    }

    @Test
    public void cancellingAPassedVerificationReturnsTheUserToNotVerified() {
        ActivityHome home = openMe("student", "654321", "李同学");
        Screens.waitFor(() -> "已认证".equals(text(home, R.id.tv_my_verify_state)));
        home.findViewById(R.id.ll_my_verify).performClick();
        VerifyDetailsActivity details = Screens.started(home, VerifyDetailsActivity.class);
        Screens.waitFor(() -> "李明".equals(text(details, R.id.tv_real_name)));
        // For a passed verification the details button reads 取消认证. Its positive confirm button
        // removes the server row for uid 2, and after a refresh the tab reads 未认证 again.
        assertEquals("取消认证", text(details, R.id.btn_action));
        details.findViewById(R.id.btn_action).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(details::isFinishing);
        assertTrue(verification(2) == null);

        Screens.pull(home.findViewById(R.id.smart_refresh_layout), true);
        Screens.waitFor(() -> "未认证".equals(text(home, R.id.tv_my_verify_state)));
    }
}
