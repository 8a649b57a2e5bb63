/*
 * Robolectric tests of the forum tab, the community category browser and the my-posts and
 * collection screens, run against the test server held in the inherited server field. Each test
 * builds ActivityHome and signs in as the teacher, then finds its screens through the fragment
 * managers: the forum fragment among the home's fragments, and a post list among that fragment's
 * child fragments by category key. Assertions read adapter counts, started intents and rows in the
 * server's tables. Waits that follow a click poll those counts or tables until the request has
 * been answered, so no fixed delay is needed.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.bumptech.glide.request.Request;
import com.quareto.sociax.edu.modules.collect.CollectPostActivity;
import com.quareto.sociax.edu.modules.forum.FragmentForum;
import com.quareto.sociax.edu.modules.forum.post.FragmentPostList;
import com.quareto.sociax.edu.modules.forum.post.my.ActivityMyPostList;
import com.quareto.sociax.edu.modules.forum.type.ForumTypeActivity;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.model.ModelPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForumTest extends ServerTest {
    /** Signs in as the teacher, then opens the forum tab and waits for its communities. */
    private static ActivityHome openForum() {
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before sign-in.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, "teacher", "123456");
        // The wait for 我的社区 makes sure the community list has come back, so callers can look up
        // forum fragments straight away.
        Screens.withText(home.getWindow().getDecorView(), "社区").performClick();
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "我的社区") != null);
        return home;
    }

    /**
     * Returns the first FragmentForum in the home's support fragment manager. It throws
     * AssertionError instead of returning null, so a missing tab fails the test at this call.
     */
    private static FragmentForum forum(ActivityHome home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FragmentForum) {
                return (FragmentForum) tab;
            }
        }
        throw new AssertionError("no forum tab");
    }

    /**
     * Post lists are child fragments of the forum fragment and are told apart by getCategory,
     * which holds an API action name such as getWeibaPost. The helper returns the RecyclerView
     * inside the matching page and throws if no page matches.
     */
    private static RecyclerView posts(ActivityHome home, String category) {
        for (Fragment page : forum(home).getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentPostList && category.equals(((FragmentPostList) page).getCategory())) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no post list " + category);
    }

    /**
     * Counts the adapter's items, not the laid-out children, so the count covers loaded rows even
     * if they are off screen.
     */
    private static int shown(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void theForumTabShowsTheCommunitiesTheBannerAndThreePostListsThatLoadMore() {
        ActivityHome home = openForum();
        View screen = home.getWindow().getDecorView();
        assertTrue(Screens.texts(screen).contains("初中数学"));
        assertTrue(Screens.texts(screen).contains("更多社区"));
        // A Glide Request kept as the banner view's tag shows that its image load was started.
        assertTrue(home.findViewById(R.id.recommend).getTag() instanceof Request);

        RecyclerView newest = posts(home, "getWeibaPost");
        RecyclerView followed = posts(home, "getFollowWeibaPost");
        RecyclerView hot = posts(home, "getHotWeibaPost");
        // The first pages hold 10 newest, 5 followed and 10 hot posts, and all three must arrive
        // before the test goes on.
        Screens.waitFor(() -> shown(newest) == 10 && shown(followed) == 5 && shown(hot) == 10);

        // The layout pass lets newest hold child views, so getChildAt(0) has a row to click.
        Screens.layout(screen);
        newest.getChildAt(0).performClick();
        // getNextStartedActivity hands back the intent the click started without launching the
        // activity, so its extras can be checked directly.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPostDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("班级文化建设案例", ((ModelPost) opened.getSerializableExtra("post")).getTitle());

        // A pull with false on the list's parent loads more. Each list grows from 10 to 14 rows,
        // so the second page adds 4.
        Screens.pull((View) newest.getParent(), false);
        Screens.waitFor(() -> shown(newest) == 14);
        Screens.pull((View) hot.getParent(), false);
        Screens.waitFor(() -> shown(hot) == 14);
    }

    @Test
    public void followingInTheCategoryBrowserJoinsTheCommunityAndUnfollowingLeavesIt() {
        ActivityHome home = openForum();
        // Clicking the forum title opens ForumTypeActivity, which Screens.started hands back as a
        // live instance.
        forum(home).getView().findViewById(R.id.title).performClick();
        ForumTypeActivity picker = Screens.started(home, ForumTypeActivity.class);
        View screen = picker.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.withText(screen, "高中语文") != null);

        // The attention button sits in the row two levels above the label's text view, so the
        // label's grandparent is taken as the row.
        View row = (View) Screens.withText(screen, "高中语文").getParent().getParent();
        row.findViewById(R.id.attention).performClick();
        // weiba_follows goes from one row to two. The home tab, which is still alive behind the
        // picker, then shows 高中语文, so joining also reaches the community list there.
        Screens.waitFor(() -> server.table("weiba_follows").size() == 2);
        Screens.waitFor(() -> Screens.texts(home.getWindow().getDecorView()).contains("高中语文"));

        // A second click on the same button unfollows. The table drops back to one row and the
        // community leaves the home tab.
        row.findViewById(R.id.attention).performClick();
        Screens.waitFor(() -> server.table("weiba_follows").size() == 1);
        Screens.waitFor(() -> !Screens.texts(home.getWindow().getDecorView()).contains("高中语文"));
    }

    @Test
    public void myPostsAndMyCollectionListTheSignedInUsersPosts() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, "teacher", "123456");

        // The activity is built directly instead of through a click and relies on the sign-in just
        // made in this process.
        ActivityMyPostList mine = Robolectric.buildActivity(ActivityMyPostList.class).setup().get();
        RecyclerView myPosts = mine.findViewById(R.id.recycler_view);
        Screens.waitFor(() -> shown(myPosts) == 10);
        String shownMine = Screens.texts(mine.getWindow().getDecorView());
        assertTrue(shownMine, shownMine.contains("王老师"));

        CollectPostActivity collection = Robolectric.buildActivity(CollectPostActivity.class).setup().get();
        ListView collected = collection.findViewById(R.id.pull_refresh_list);
        // The collection uses a ListView whose adapter items are ModelPost, so item 0 can be cast
        // and its title compared.
        Screens.waitFor(() -> collected.getAdapter().getCount() == 3);
        assertEquals("如何开好第一次班会",
                ((ModelPost) collected.getAdapter().getItem(0)).getTitle());
    }

    /** How many fragments the screen holds in its container. */
    private static int contained(android.support.v4.app.FragmentActivity screen) {
        // Counts only the fragments whose container id is ll_container. A count above 1 after
        // recreate would mean a new list had been added on top of the one restored from saved
        // state.
        int count = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            count += fragment.getId() == R.id.ll_container ? 1 : 0;
        }
        return count;
    }

    @Test
    public void myPostsAndMyCollectionKeepOneListWhenRecreated() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        Screens.signIn(home, "teacher", "123456");

        // The controller is kept instead of the activity because recreate() swaps in a new
        // instance, which mine.get() then returns.
        ActivityController<ActivityMyPostList> mine = Robolectric.buildActivity(ActivityMyPostList.class).setup();
        Screens.waitFor(() -> shown(mine.get().findViewById(R.id.recycler_view)) == 10);
        // recreate() destroys the activity and builds a new one from its saved state, and the
        // saved state brings the old fragments back with it.
        mine.recreate();
        assertEquals(1, contained(mine.get()));
        // The lambda calls mine.get() each time, so it reads the new instance's list rather than
        // the destroyed one's.
        Screens.waitFor(() -> shown(mine.get().findViewById(R.id.recycler_view)) == 10);

        ActivityController<CollectPostActivity> collection = Robolectric.buildActivity(CollectPostActivity.class).setup();
        collection.recreate();
        assertEquals(1, contained(collection.get()));
        ListView collected = collection.get().findViewById(R.id.pull_refresh_list);
        Screens.waitFor(() -> collected.getAdapter().getCount() == 3);
    }
}
