/*
 * Exercises the events list screen against the stub server: paging by pulling up, the category,
 * city and sort filters, keyword search, opening a detail, recovery after failed loads, and the
 * comment reminder dot. Filters are chosen by clicking their header and then an item in the
 * ListView held by the screen's private popup field. After each change, the list size is read from
 * the ListView's adapter.
 */
package lt.ahhledu.com;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.event.EventActivity;
import com.quareto.sociax.t4.android.event.EventDetailActivity;
import com.quareto.sociax.t4.android.login.ActivityLogin;
import com.quareto.sociax.t4.model.ModelNotification;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EventsTest extends ServerTest {
    /** Opens the events screen from the home screen's events row, and waits for its first page. */
    private static EventActivity openEvents() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        // The events row appears only once the home screen's data has loaded, so the test waits
        // for it before clicking.
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "推荐活动") != null);
        Screens.withText(home.getWindow().getDecorView(), "推荐活动").performClick();
        EventActivity events = Screens.started(home, EventActivity.class);
        Screens.waitFor(() -> shown(events) == 10);
        return events;
    }

    private static int shown(EventActivity events) {
        return ((ListView) events.findViewById(R.id.pull_refresh_list)).getAdapter().getCount();
    }

    /** Taps the filter, then the choice at pos in the list it drops down. */
    private static void choose(EventActivity events, int filter, String popup, int pos) throws Exception {
        events.findViewById(filter).performClick();
        Field field = EventActivity.class.getDeclaredField(popup);
        field.setAccessible(true);
        ListView choices = (ListView) ((PopupWindow) field.get(events)).getContentView();
        choices.performItemClick(null, pos, 0);
    }

    @Test
    public void theListPagesToTheEndAndATouristsMoreTapOpensSignIn() {
        EventActivity events = openEvents();
        // Without signing in, the more icon sends the user to the login screen.
        events.findViewById(R.id.iv_event_more).performClick();
        Screens.started(events, ActivityLogin.class);

        Screens.pull(events.findViewById(R.id.smart_refresh_layout), false);
        Screens.waitFor(() -> shown(events) == 12);
        Screens.pull(events.findViewById(R.id.smart_refresh_layout), false);
        // The third page brings nothing new: the no_more_data toast shows and the count stays at
        // 12.
        Screens.waitFor(() -> events.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, shown(events));
    }

    @Test
    public void aCategoryAndAnAreaNarrowTheListAndRecommendedReplacesItAndClearsThem() throws Exception {
        EventActivity events = openEvents();
        choose(events, R.id.ll_event_category, "categoryPopup", 2);
        // The category at position 2 leaves 4 events and labels the header "培训"; the area then
        // narrows them to 2.
        Screens.waitFor(() -> shown(events) == 4);
        assertEquals("培训", ((TextView) events.findViewById(R.id.tv_event_category)).getText().toString());
        choose(events, R.id.ll_event_city, "cityPopup", 2);
        Screens.waitFor(() -> shown(events) == 2);

        // Sort position 1 replaces the list with 3 events; going back to position 0 restores the
        // first page of 10 and resets the category label to "全部".
        choose(events, R.id.ll_event_sort, "sortPopup", 1);
        Screens.waitFor(() -> shown(events) == 3);
        choose(events, R.id.ll_event_sort, "sortPopup", 0);
        Screens.waitFor(() -> shown(events) == 10);
        assertEquals("全部", ((TextView) events.findViewById(R.id.tv_event_category)).getText().toString());
    }

    @Test
    public void aKeywordNarrowsTheListAndATapOpensTheEvent() {
        EventActivity events = openEvents();
        EditText search = events.findViewById(R.id.search_event_et);
        search.setText("培训");
        // The search runs through the IME search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitFor(() -> shown(events) == 2);

        ListView list = events.findViewById(R.id.pull_refresh_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EventDetailActivity detail = Screens.started(events, EventDetailActivity.class);
        // The detail screen loads its own data, so the test waits for the name before checking the
        // place.
        Screens.waitFor(() -> "信息技术培训班".contentEquals(((TextView) detail.findViewById(R.id.tv_event_name)).getText()));
        assertEquals("合肥 第3中学报告厅", ((TextView) detail.findViewById(R.id.tv_event_place)).getText().toString());
    }

    @Test
    public void aFailedLoadEndsItsSpinnerAndTheNextLoadMoreAsksForTheSamePage() throws Exception {
        EventActivity events = openEvents();
        SmartRefreshLayout refresh = events.findViewById(R.id.smart_refresh_layout);
        server.offline(true);
        Screens.pull(refresh, false);
        // A load-more made offline fails with the net_fail toast. The next one, made online, must
        // bring the list to 12, which shows the failed page was asked for again rather than
        // skipped.
        Screens.waitFor(() -> events.getString(R.string.net_fail).equals(ShadowToast.getTextOfLatestToast()));
        server.offline(false);
        Screens.pull(refresh, false);
        Screens.waitFor(() -> shown(events) == 12);

        choose(events, R.id.ll_event_sort, "sortPopup", 1);
        Screens.waitFor(() -> shown(events) == 3);
        server.offline(true);
        // Counts answered getTopEvent requests: an offline refresh must still stop the spinner,
        // and the online refresh after it must reach the server exactly once more.
        int asked = server.answered("Event/getTopEvent");
        Screens.pull(refresh, true);
        Screens.waitFor(() -> !refresh.isRefreshing());
        server.offline(false);
        Screens.pull(refresh, true);
        Screens.waitFor(() -> server.answered("Event/getTopEvent") == asked + 1);
    }

    @Test
    public void aCommentNotificationPostedBeforeOpeningShowsTheDot() {
        ModelNotification unread = new Gson().fromJson("{\"event_comment\":2}", ModelNotification.class);
        // A sticky event reaches subscribers that register later, so the screen built next must
        // already show bg_remind. It is removed in finally so that other tests don't see it.
        EventBus.getDefault().postSticky(unread);
        try {
            EventActivity events = Robolectric.buildActivity(EventActivity.class).setup().get();
            assertEquals(View.VISIBLE, events.findViewById(R.id.bg_remind).getVisibility());
        } finally {
            EventBus.getDefault().removeStickyEvent(unread);
        }
    }
}
