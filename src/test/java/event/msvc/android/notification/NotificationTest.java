/*
 * Drives the notification list against the test server after setUp logs in. The single test reads
 * the first page of ten entries and opens entries 0 to 4. Most of them go through open, which
 * clicks a row and builds the NotificationDetailsActivity that the click started. The test then
 * follows the video path and the agenda path. Last, it taps Show more twice: first with an event
 * id whose next page fails, then with the id restored, so the failed page has to be asked for
 * again.
 */
package event.msvc.android.notification;

import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.activity.NotificationActivity;
import event.msvc.android.ui.activity.NotificationDetailsActivity;
import event.msvc.android.ui.activity.VideoActivity;
import event.msvc.android.utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    @Test
    public void listsNotificationsOpensEachKindAndShowsTheNextPage() {
        // pageIntent builds the launch intent for page 1003, and setup() takes the screen through
        // create, start and resume. The page request may still be running when get() returns.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                AppTestSupport.pageIntent(NotificationActivity.class, 1003)).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // The adapter is set asynchronously, so waitFor polls until it exists before anything is
        // counted or read.
        waitFor(() -> list.getAdapter() != null);
        // The first page has ten rows, and row 0 is later used to reach the Show more button.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Welcome to the summit", title(list, 0));

        // Entry 0 is a plain text notification, so its details screen shows the description text.
        Activity text = open(list, 0);
        assertEquals("Collect your badge at the registration desk in the foyer.",
                ((TextView) text.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(View.VISIBLE, open(list, 1).findViewById(R.id.notification).getVisibility());
        // Entry 2 carries a video. Tapping its background starts VideoActivity, which is built
        // from that intent so the test can read the URI given to its VideoView.
        Activity video = open(list, 2);
        video.findViewById(R.id.rl_video_bg).performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The video address is expected to resolve against the test server's base URL.
        assertEquals(AppTestSupport.server().baseUrl() + "files/welcome.mp4",
                shadowOf((VideoView) player.findViewById(R.id.vv_welcome)).getVideoURIString());

        // Entry 3 leads to AgendaActivity instead of the details screen, so this click bypasses
        // open and its details-screen assertion.
        list.performItemClick(null, 3, 3);
        assertEquals(AgendaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // an HTML one shows in the web view alone
        assertEquals(View.GONE, open(list, 4).findViewById(R.id.tv_description).getVisibility());

        // a next page that fails (an event the user isn't in) is asked for again at the next Show more
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        // With event id 9 the next-page request fails. A hidden progress overlay marks the end of
        // that failed request.
        prefs.saveString("pref_event_id", "9");
        // Show more is found in a fresh view of row 0 that the adapter builds, since a null
        // convertView forces a new row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.show_more).performClick();
        waitFor(() -> activity.findViewById(R.id.progress_background).getVisibility() == View.GONE);
        // The event id is restored before the second tap. This proves the failed page was not
        // counted as loaded, because the same page is requested again.
        prefs.saveString("pref_event_id", "1");
        list.getAdapter().getView(0, null, list).findViewById(R.id.show_more).performClick();
        // The second page has one entry and replaces the list, so the count drops from ten to one.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("See you in Mumbai", title(list, 0));
    }

    /**
     * Builds a fresh row view through the adapter instead of reading on-screen children, so any
     * position can be read whether or not it is laid out.
     */
    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.notificaion)).getText().toString();
    }

    /**
     * Checks that the started intent targets the details screen, then builds that screen from the
     * same intent so its extras arrive as they would on a device.
     */
    private static Activity open(ListView list, int position) {
        list.performItemClick(null, position, position);
        // The list's context is the hosting activity, and that activity's shadow records the
        // started intent.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(NotificationDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
    }
}
