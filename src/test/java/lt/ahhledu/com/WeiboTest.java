/*
 * Robolectric tests of the weibo lists and of recommended follows, each run after a fresh sign-in
 * through the login screen. Lists are checked by the texts they show, and follows by the rows the
 * server's tables gain. The recommend list test counts server requests to show three things: the
 * first page is cached, loading stops at the last page, and a reopened list refreshes once.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendWeibo;
import com.quareto.sociax.t4.android.user.ActivityRecommendFollow;
import com.quareto.sociax.t4.android.weibo.ActivityDiggMeWeibo;
import com.quareto.sociax.t4.android.weibo.ActivityMyWeibo;
import com.quareto.sociax.t4.service.AddRcdFriendService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WeiboTest extends ServerTest {
    @Before
    public void signIn() throws Exception {
        Screens.signIn(Robolectric.buildActivity(ActivityHome.class).setup().get(), "teacher", "123456");
    }

    @Test
    public void myWeibosAndTheOnesOthersLikedComeFromTheServer() {
        // The teacher's own post appears in this list, while another author's post does not.
        Activity mine = Robolectric.buildActivity(ActivityMyWeibo.class).setup().get();
        Screens.waitFor(() -> Screens.texts(mine.getWindow().getDecorView()).contains("分享一个数学教学小技巧。"));
        assertTrue(!Screens.texts(mine.getWindow().getDecorView()).contains("今天的公开课很成功！"));

        Activity liked = Robolectric.buildActivity(ActivityDiggMeWeibo.class).setup().get();
        Screens.waitFor(() -> ((ListView) liked.findViewById(R.id.pull_refresh_list)).getCount() == 1);
        String shown = Screens.texts(liked.getWindow().getDecorView());
        // The liked post's text is followed directly by a TextView reading 1.
        assertTrue(shown, shown.contains("分享一个数学教学小技巧。\n1"));
    }

    private static ListView openRecommended() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Hosts the fragment in a bare AppCompatActivity. commitNow attaches it at once, so its
        // list can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentRecommendWeibo()).commitNow();
        return host.findViewById(R.id.pull_refresh_list);
    }

    @Test
    public void recommendedWeibosShowTheCachedPageFirstThenLoadMoreUntilTheLastPage() {
        ListView list = openRecommended();
        // On first open nothing is cached, so the list starts empty until the first page of 10
        // arrives.
        assertEquals(0, list.getCount());
        Screens.waitFor(() -> list.getCount() == 10);

        // Drags up on the refresh layout, the list's parent, to load more. Only one more item
        // comes back, so the second page is the last.
        Screens.pull((View) list.getParent(), false);
        Screens.waitFor(() -> list.getCount() == 11);
        int pages = server.answered("Weibo/recommend");
        Screens.pull((View) list.getParent(), false);
        long asked = System.currentTimeMillis();
        // After a pull past the last page, half a second passes without a new Weibo/recommend
        // request.
        Screens.waitFor(() -> System.currentTimeMillis() > asked + 500);
        assertEquals(pages, server.answered("Weibo/recommend"));

        ListView again = openRecommended();
        // A second fragment shows the cached 10 items at once, then sends one request to refresh
        // them.
        assertEquals(10, again.getCount());
        Screens.waitFor(() -> server.answered("Weibo/recommend") == pages + 1);
    }

    private static void tap(GridView grid, String name) {
        ((View) Screens.withText(grid, name).getParent()).performClick();
    }

    @Test
    public void theChosenUsersAndChannelsAreFollowedWhenDone() {
        ActivityRecommendFollow host = Robolectric.buildActivity(ActivityRecommendFollow.class).setup().get();
        GridView users = (GridView) host.findViewById(R.id.fl_rcd_friend).findViewById(R.id.gv_rcd_friend);
        GridView channels = (GridView) host.findViewById(R.id.fl_rcd_channel).findViewById(R.id.gv_rcd_friend);
        Screens.waitFor(() -> users.getCount() == 2 && channels.getCount() == 3);
        Screens.layout(host.getWindow().getDecorView());
        // The user grid is shown, and the view with id 3306 in the same frame is not.
        assertTrue(users.isShown() && !host.findViewById(R.id.fl_rcd_friend).findViewById(3306).isShown());
        tap(users, "赵老师");
        tap(channels, "班级管理");
        tap(channels, "升学指导");
        // A second tap on the same channel deselects it, which leaves two channels chosen.
        tap(channels, "升学指导");
        tap(channels, "教学研讨");
        Screens.withText(host.getWindow().getDecorView(), "完成").performClick();

        // Done starts AddRcdFriendService. It is run here with startId 1 and kept so the second
        // round reuses the same instance.
        ServiceController<AddRcdFriendService> service = Robolectric.buildService(AddRcdFriendService.class,
                Screens.startedService(AddRcdFriendService.class)).create().startCommand(0, 1);
        Screens.waitFor(() -> server.table("channel_follows").size() == 2 && server.table("user_follows").size() == 2);
        tap(users, "赵老师");
        tap(users, "张校长");
        Screens.withText(host.getWindow().getDecorView(), "完成").performClick();
        // The second Done sends a new intent to that service with startId 2. One user row and two
        // more channel rows follow.
        service.get().onStartCommand(Screens.startedService(AddRcdFriendService.class), 0, 2);
        Screens.waitFor(() -> server.table("user_follows").size() == 3 && server.table("channel_follows").size() == 4);
        StringBuilder follows = new StringBuilder();
        for (JsonElement e : server.table("user_follows")) {
            follows.append(e.getAsJsonObject().get("fid")).append(' ');
        }
        for (JsonElement e : server.table("channel_follows")) {
            follows.append(e.getAsJsonObject().get("channel_category_id")).append(' ');
        }
        // User fids in table order, then channel ids. Channels 1 and 2 appear twice because the
        // second round follows them again.
        assertEquals("2 4 3 1 2 1 2 ", follows.toString());
    }
}
