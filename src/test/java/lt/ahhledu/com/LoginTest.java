/*
 * Robolectric tests of ActivityLogin against the test server. signIn builds a fresh home, starts
 * the login screen from it, fills in the login and password fields and clicks the button. The
 * tests check three cases. A good password makes the account current and gives it a token that a
 * direct API call is then accepted with. A wrong password leaves a tourist and the server's
 * message. An empty field is refused before any request is sent.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quareto.sociax.api.ApiParams;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.login.ActivityLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {
    private static ActivityLogin signIn(String login, String password) {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // Screens.started returns the ActivityLogin instance that ActivityLogin.start launched
        // from home.
        ActivityLogin.start(home);
        ActivityLogin screen = Screens.started(home, ActivityLogin.class);
        ((EditText) screen.findViewById(R.id.et_login)).setText(login);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void signingInMakesTheAccountCurrentKeepsItAndLaterCallsCarryItsToken() {
        assertTrue(Quareto.getCurrentUser().isTourists());
        ActivityLogin screen = signIn("teacher", "123456");
        // The screen finishes only on success, so its finishing marks the end of the sign-in.
        Screens.waitFor(screen::isFinishing);
        assertEquals(1, Quareto.getCurrentUser().getUid());
        assertEquals("王老师", Quareto.getCurrentUser().getUserName());

        // Calls the feed service directly with the stored token and secret. An answer that holds
        // uid 1 shows the server took the token as the teacher's.
        String me = EduApplication.getAppComponent().getApiServices().getFeedService()
                .fetchFeeds("User", "show", ApiParams.getOauthToken(), ApiParams.getOauthTokenSecret(),
                        "sociax", "4.6.0").toBlocking().first();
        assertTrue(me, me.contains("\"uid\":1"));

        // Running the application's onCreate again repeats app start-up. Uid 1 and a non-empty
        // token afterwards show the sign-in was kept and loaded back.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(1, Quareto.getCurrentUser().getUid());
        assertFalse(ApiParams.getOauthToken().isEmpty());
    }

    @Test
    public void aWrongPasswordLeavesATouristWithTheServersMessage() {
        ActivityLogin screen = signIn("teacher", "wrong");
        Screens.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(Quareto.getCurrentUser().isTourists());
        // After a failed sign-in the token is left as an empty string, not null.
        assertEquals("", ApiParams.getOauthToken());
    }

    @Test
    public void anEmptyFieldIsRefusedOnTheScreen() {
        // There is no wait here, because the refusal toast is already shown when the click
        // returns.
        ActivityLogin screen = signIn("teacher", "");
        assertEquals(screen.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(Quareto.getCurrentUser().isTourists());
    }
}
