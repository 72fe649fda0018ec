/*
 * Checks three page kinds that need nothing beyond a tap: a speaker's file opened in
 * WebViewActivity, the coming-soon message, and the lamp-lighting screen. Each screen is launched
 * from a page number after setUp logs in. Each test then waits for the asynchronous page load,
 * either an adapter being set or the progress overlay hiding, before it asserts anything.
 */
package event.msvc.android.pages;

import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.ui.activity.ComingSoonActivity;
import event.msvc.android.ui.activity.LampLighting;
import event.msvc.android.ui.activity.SpeakerActivity;
import event.msvc.android.ui.activity.SpeakerDetailsActivity;
import event.msvc.android.ui.activity.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SimplePagesTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    /** A speaker's button opens WebViewActivity on its file. */
    @Test
    public void webViewShowsTheFileUrl() {
        // The speaker list only serves as the route to a details screen. Page 1119 supplies the
        // speakers.
        SpeakerActivity speakers = Robolectric.buildActivity(SpeakerActivity.class,
                AppTestSupport.pageIntent(SpeakerActivity.class, 1119)).setup().get();
        ListView list = speakers.findViewById(R.id.speaker_list);
        waitFor(() -> list.getAdapter() != null);
        // Clicking row 0 starts SpeakerDetailsActivity. It is built from that started intent so
        // its extras carry the chosen speaker.
        list.performItemClick(null, 0, 0);
        SpeakerDetailsActivity details = Robolectric.buildActivity(SpeakerDetailsActivity.class,
                shadowOf(speakers).getNextStartedActivity()).setup().get();
        // The label acts as the button that opens the speaker's file.
        details.findViewById(R.id.tv_label).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        // The PDF address is expected under the test server's base URL. It is read back as the
        // last URL the WebView loaded.
        assertEquals(AppTestSupport.server().baseUrl() + "files/event-guide.pdf",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void comingSoonAndLampLightingShowTheirPages() {
        ComingSoonActivity soon = Robolectric.buildActivity(ComingSoonActivity.class,
                AppTestSupport.pageIntent(ComingSoonActivity.class, 1106)).setup().get();
        TextView message = soon.findViewById(R.id.tv_coming_soon);
        // The overlay hides once the page answer is handled, so the message is read only after
        // that.
        waitFor(() -> soon.findViewById(R.id.progress_background).getVisibility() == View.GONE);
        assertEquals("The photo booth opens on Day 2. Stay tuned!", message.getText().toString());

        LampLighting lamp = Robolectric.buildActivity(LampLighting.class,
                AppTestSupport.pageIntent(LampLighting.class, 1114)).setup().get();
        // The lamp screen also fills its sub-heading from the page, so the test waits for its
        // overlay to hide as well.
        waitFor(() -> lamp.findViewById(R.id.progress_background).getVisibility() == View.GONE);
        assertEquals("Tap anywhere to light the lamp", ((TextView) lamp.findViewById(R.id.tv_sub_heading)).getText().toString());
        // The light view must be visible as soon as performClick returns, with no wait between.
        lamp.findViewById(R.id.bg_image).performClick();
        assertEquals(View.VISIBLE, lamp.findViewById(R.id.iv_light).getVisibility());
    }
}
