/*
 * Drives HomeActivity under Robolectric with a tab fetched from the test web service, then checks
 * the screen's title, its tile grid, the stored background image preference, the static
 * notification list, and the activities started by tapping the first tile and the bell. The test
 * reads pref_token and pref_user_id before building the home request, so it relies on setUp having
 * called logIn.
 */
package event.msvc.android.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.responsemodel.home.HomePageResponse;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.request.home.HomePageRequest;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.activity.HomeActivity;
import event.msvc.android.ui.activity.NotificationActivity;
import event.msvc.android.utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    /** HomeActivity as OtpActivity starts it for an event without a welcome tab: its first tab as page_data. */
    @Test
    public void showsTheTilesOfTheHandedTabAndOpensOne() throws Exception {
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        HomePageResponse home = AppTestSupport.webservice().home(new HomePageRequest(prefs.getString("pref_token"),
                "1", AppTestSupport.MOBILE, prefs.getString("pref_user_id"))).execute().body();
        // The first tab of the home response is the one handed over, matching the case in the
        // test's doc comment.
        PageDataList tab = home.getPageDataLists().get(0);
        // With welcome set to false, the first activity this screen starts in this test is the one
        // opened by the tile click, so getNextStartedActivity returns that one.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent(AppTestSupport.context(),
                HomeActivity.class).putExtra("welcome", false).putExtra("index", 0).putExtra("page_data", tab)).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        // The grid's adapter is set only after the page answer arrives, so every grid check waits
        // for it.
        AppTestSupport.waitFor(() -> grid.getAdapter() != null);

        assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(36, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Agenda", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The stored value is the server's base URL plus the file path, so the activity keeps an
        // absolute URL rather than the relative path.
        assertEquals(AppTestSupport.server().baseUrl() + "files/background.png", prefs.getString("pref_bg_image"));
        // notificationData is a static field, so it holds whatever the last home load on this
        // screen put there.
        assertEquals(1, HomeActivity.notificationData.size());
        assertEquals("notification", HomeActivity.notificationData.get(0).getPageType());

        grid.performItemClick(first, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgendaActivity.class.getName(), next.getComponent().getClassName());
        // Tab id 1101 shows that the Agenda tile's own PageDataList goes out as page_data, not the
        // tab handed to Home.
        assertEquals(1101, ((PageDataList) next.getSerializableExtra("page_data")).getEventTabId());

        View bell = activity.findViewById(R.id.iv_notification);
        assertEquals(View.VISIBLE, bell.getVisibility());
        bell.performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
