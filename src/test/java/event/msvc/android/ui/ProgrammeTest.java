/*
 * Robolectric tests of the programme screens. Each test builds a screen from an intent, waits for
 * content that arrives after creation, then checks rows, tabs, pager pages and the intents that
 * clicks start. open drives an activity through its lifecycle. row and tab read text from adapter
 * rows and custom tab views. page selects a pager page and waits for its fragment's view.
 * fromAbout chains two screens: it opens the About page, clicks one of its buttons and builds the
 * activity that click started.
 */
package event.msvc.android.ui;

import static event.msvc.android.AppTestSupport.pageIntent;
import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.activity.CommonActivity;
import event.msvc.android.ui.activity.ExhibitorActivity;
import event.msvc.android.ui.activity.ExhibitorDetailActivity;
import event.msvc.android.ui.activity.SpeakerActivity;
import event.msvc.android.ui.activity.SpeakerDetailsActivity;
import event.msvc.android.ui.activity.TabsActivity;
import event.msvc.android.ui.activity.VenueActivity;
import event.msvc.android.ui.activity.WebViewActivity;

/** The programme screens: agenda, tabs, speakers, venue and exhibitors, each from its home tile. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeTest {

    /**
     * Runs before each test, so every screen below opens with the app started and a user logged
     * in, in that order.
     */
    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // views exist when the activity is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of a view of the list's row. */
    private static String row(ListView list, int position, int id) {
        // Asks the adapter for a fresh row with no view to reuse, instead of reading the
        // ListView's children, which need not be laid out here. The id must name a TextView in
        // that row.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String tab(TabLayout tabs, int i) {
        // Tab i must have a custom view holding R.id.day. Tabs set with plain text, as on the
        // exhibitor screen, are read with getText instead.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.day)).getText().toString();
    }

    /** The view of the pager's page, once the pager has made it. */
    private static View page(ViewPager pager, int i) {
        // Selecting the page makes the pager create and attach its fragment, whose view exists
        // only after that fragment's lifecycle runs.
        pager.setCurrentItem(i);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        // Relies on getItem returning the fragment the pager shows, since a newly made fragment
        // would never get a view and the wait would not end.
        waitFor(() -> adapter.getItem(i).getView() != null);
        return adapter.getItem(i).getView();
    }

    @Test
    public void agendaShowsOneTabADayWithItsSessions() {
        AgendaActivity a = open(pageIntent(AgendaActivity.class, 1101), AgendaActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabs);
        // The tabs arrive after the screen is built, so the test waits for all three before
        // reading the second one.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Day 2", tab(tabs, 1));
        ViewPager pager = a.findViewById(R.id.viewpager);

        ListView day1 = page(pager, 0).findViewById(R.id.recycler_view);
        assertEquals(4, day1.getAdapter().getCount());
        assertEquals("Opening keynote: Winning in 2024", row(day1, 1, R.id.heading));
        assertEquals("Hall A", row(day1, 1, R.id.venue));

        // Day 3 has no sessions yet
        View day3 = page(pager, 2);
        // An empty day gets no adapter at all, and its empty-state text is shown instead.
        assertNull(((ListView) day3.findViewById(R.id.recycler_view)).getAdapter());
        assertEquals(View.VISIBLE, day3.findViewById(R.id.tv_empty).getVisibility());
    }

    /** The screen that the About page's button of the row opens, once it has its page. */
    private static <T extends Activity> T fromAbout(int row, Class<T> screen) {
        // The About page's button list gets its adapter after creation, so clicking before then
        // would find no rows.
        Activity about = open(pageIntent(CommonActivity.class, 1204), CommonActivity.class);
        ListView buttons = about.findViewById(R.id.lv_button);
        waitFor(() -> buttons.getAdapter() != null);
        // No view is passed, and the row serves as both position and id.
        buttons.performItemClick(null, row, row);
        T next = open(shadowOf(about).getNextStartedActivity(), screen);
        // The next screen counts as ready once its progress background is hidden.
        waitFor(() -> next.findViewById(R.id.progress_background).getVisibility() == View.GONE);
        return next;
    }

    @Test
    public void anAgendaWithNoDaysNorTextColourAndTabsWithNoListingsOpenEmpty() {
        // Button rows 2 and 3 open an agenda and a tabs screen whose data yields no tabs, and each
        // must open with none.
        assertEquals(0, ((TabLayout) fromAbout(2, AgendaActivity.class).findViewById(R.id.tabs)).getTabCount());
        assertEquals(0, ((TabLayout) fromAbout(3, TabsActivity.class).findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void tabsShowEachListingsHtml() {
        TabsActivity a = open(pageIntent(TabsActivity.class, 1121), TabsActivity.class);
        TabLayout tabs = a.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("Travel", tab(tabs, 1));
        WebView web = page(a.findViewById(R.id.viewpager), 1).findViewById(R.id.web_view);
        // The shadow records the last HTML handed to loadDataWithBaseURL, which is what the second
        // page's web view was given.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("hotel shuttle"));
    }

    @Test
    public void aClickableSpeakerOpensDetailsAndItsButtonOpensTheUrl() {
        SpeakerActivity a = open(pageIntent(SpeakerActivity.class, 1119), SpeakerActivity.class);
        ListView list = a.findViewById(R.id.speaker_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Lena Fischer", row(list, 2, R.id.tv_user_name));

        // Lena Fischer's row isn't clickable
        list.performItemClick(null, 2, 2);
        // getNextStartedActivity pops the shadow's queue of started intents. A null means the
        // click started nothing, and the next call sees only later starts.
        assertNull(shadowOf(a).getNextStartedActivity());

        list.performItemClick(null, 0, 0);
        SpeakerDetailsActivity details = open(shadowOf(a).getNextStartedActivity(), SpeakerDetailsActivity.class);
        assertEquals("Meera Kapoor", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_description)).getText().toString().startsWith("Meera has led"));
        // a round photo sits on the white circle
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_user_img).getVisibility());
        assertNotNull(details.findViewById(R.id.iv_user_img).getBackground());

        TextView button = details.findViewById(R.id.tv_label);
        assertEquals("Event guide", button.getText().toString());
        button.performClick();
        // The details button opens its link inside the app: the intent targets WebViewActivity and
        // carries the address in the fileUrl extra.
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("fileUrl").endsWith("/files/event-guide.pdf"));
    }

    @Test
    public void venueListsTheVenuesAndOpensTheMap() {
        VenueActivity a = open(pageIntent(VenueActivity.class, 1123), VenueActivity.class);
        ListView list = a.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Grand Hyatt Mumbai", row(list, 0, R.id.tv_label));

        // Clicking a venue starts an intent whose data is a maps URL with the venue's coordinates
        // and name.
        list.performItemClick(null, 0, 0);
        assertEquals("http://maps.google.com/maps?q=loc:19.0760,72.8777 (Grand Hyatt Mumbai)",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void anExhibitorOpensWithAboutUsAndMembers() {
        ExhibitorActivity a = open(pageIntent(ExhibitorActivity.class, 1110), ExhibitorActivity.class);
        ListView list = a.findViewById(R.id.lv_attendees);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Northwind Logistics", row(list, 1, R.id.tv_company));

        list.performItemClick(null, 0, 0);
        ExhibitorDetailActivity details = open(shadowOf(a).getNextStartedActivity(), ExhibitorDetailActivity.class);
        assertEquals("Priya Menon", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        TabLayout tabs = details.findViewById(R.id.tabs);
        assertEquals("Members", tabs.getTabAt(1).getText().toString());

        ViewPager pager = details.findViewById(R.id.viewpager);
        TextView about = page(pager, 0).findViewById(R.id.tv_about);
        // trim() lets surrounding whitespace in the bound text pass.
        assertEquals("Acme Analytics builds sales dashboards for field teams.", about.getText().toString().trim());
        // Page 1 lists the exhibitor's members, two here.
        ListView members = page(pager, 1).findViewById(R.id.recycler_view);
        assertEquals(2, members.getAdapter().getCount());
        assertEquals("Dev Iyer", row(members, 1, R.id.tv_name));
    }
}
