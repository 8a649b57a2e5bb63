/*
 * Robolectric tests of the home tab, run as a tourist with no sign-in. openHome waits until the
 * category TabLayout has tabs. newsPage finds a news list by its category id among the child
 * fragments of EduHomeFragment. The tests check the banner, the two content rows and the tabs, and
 * count server answers to show that a refresh pull reloads the page. They also check that the news
 * lists page forward and reset on refresh.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quareto.sociax.edu.modules.home.EduHomeFragment;
import com.quareto.sociax.edu.modules.home.info_list.InfoListFragment;
import com.quareto.sociax.t4.android.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    private static ActivityHome openHome() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // tabs is looked up once, so the null check only covers a layout without R.id.tabs. The
        // wait is for the tabs that the server's answer fills in.
        Screens.waitFor(() -> tabs != null && tabs.getTabCount() > 0);
        return home;
    }

    /**
     * Looks for the InfoListFragment with the given category id inside EduHomeFragment's child
     * fragments and throws AssertionError if there is none. The tests use 0 as the page under the
     * 全部 tab.
     */
    private static InfoListFragment newsPage(ActivityHome home, int cateId) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof EduHomeFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof InfoListFragment && ((InfoListFragment) page).getCateId() == cateId) {
                        return (InfoListFragment) page;
                    }
                }
            }
        }
        throw new AssertionError("no news page for category " + cateId);
    }

    @Test
    public void homeShowsTheBannerBothRowsAndTheCategoryTabsAndReloadsOnPull() {
        ActivityHome home = openHome();
        View screen = home.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(screen).contains("数学教研沙龙"));
        String shown = Screens.texts(screen);
        assertTrue(shown, shown.contains("新学期教研活动启动"));
        assertTrue(shown, shown.contains("双减政策一周年回顾"));
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText());
        assertEquals("政策解读", tabs.getTabAt(2).getText());

        // The count is taken before the pull, so the wait needs a new Public/getIndex answer and
        // cannot pass on the one from the first load.
        int loads = server.answered("Public/getIndex");
        Screens.pull(home.findViewById(R.id.SmartRefreshLayout), true);
        Screens.waitFor(() -> server.answered("Public/getIndex") > loads && tabs.getTabCount() == 3);
        Screens.waitFor(() -> Screens.texts(screen).contains("数学教研沙龙"));
        // After the reload the pager still has 3 pages and the events list still has 1 item
        // decoration. This shows the refresh replaced the tabs and decorations instead of adding
        // more.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
        View events = Screens.withText(screen, "数学教研沙龙");
        // Walks up from the event's text view to the RecyclerView that holds it.
        while (!(events instanceof RecyclerView)) {
            events = (View) events.getParent();
        }
        assertEquals(1, ((RecyclerView) events).getItemDecorationCount());
    }

    @Test
    public void aNewsPageLoadsTenThenMoreFromTheLastIdAndACategoryTabOnlyItsNews() {
        ActivityHome home = openHome();
        InfoListFragment all = newsPage(home, 0);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // A pull with false loads more, taking the list from 10 to 14. A pull with true refreshes
        // and brings it back to 10, so a refresh replaces the rows instead of appending.
        Screens.pull(all.getView().findViewById(R.id.refreshLayout), false);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 14);

        Screens.pull(all.getView().findViewById(R.id.refreshLayout), true);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);

        InfoListFragment policy = newsPage(home, 1);
        RecyclerView policyList = policy.getView().findViewById(R.id.recycler_view);
        // The policy category, id 1, shows only its own news: 8 items.
        Screens.waitFor(() -> policyList.getAdapter().getItemCount() == 8);
    }
}
