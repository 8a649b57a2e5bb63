/*
 * Starts the home screen on the real application and checks two things. Retrofit's base URL must
 * equal the server_url resource. A feed call made through the app's injected ApiServices must
 * reach that server, and its answer for an unknown call is expected to name the Public/noSuchCall
 * path.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quareto.sociax.edu.api.ApiServices;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.module.HttpModule;
import com.quareto.sociax.t4.android.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {
    @Test
    public void appStartsHomeWithItsApiPointedAtTheServer() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof EduApplication);
        assertNotNull(home.findViewById(R.id.ll_home_tabs));

        assertEquals(home.getString(R.string.server_url), HttpModule.provideRetrofit().baseUrl().toString());
        ApiServices api = EduApplication.getAppComponent().getApiServices();
        // toBlocking waits on the test thread for the single answer.
        String answer = api.getFeedService()
                .fetchFeeds("Public", "noSuchCall", "", "", "sociax", "4.6.0").toBlocking().first();
        assertTrue(answer, answer.contains("Public/noSuchCall"));
    }
}
