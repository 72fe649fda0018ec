/*
 * Robolectric tests of CommonActivity, the page screen that opens for an event tab id and lays out
 * one kind of content per tab. Each test starts the app, logs in, opens a page with
 * AppTestSupport.pageIntent and waits for the progress background to hide before it checks any
 * view. The helpers read a view's visibility, the HTML a WebView last loaded, a list row's label,
 * and which screen a row click started. Other tests check that the image slider stops once the
 * page closes, that the web page's file chooser works across recreation, and that a cancelled
 * prompt opens nothing.
 */
package event.msvc.android.common;

import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.activity.AlbumActivity;
import event.msvc.android.ui.activity.CommonActivity;
import event.msvc.android.ui.activity.ContextActivity;
import event.msvc.android.ui.activity.FeedActivity;
import event.msvc.android.ui.activity.VideoActivity;
import event.msvc.android.ui.fragment.ImageSliderFragment;

@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest {

    @Before
    public void setUp() {
        // Every test needs a running app and a logged-in user, because the page content is fetched
        // with the saved token.
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    /**
     * Builds the activity through its full setup for the given tab id, then blocks until loading
     * ends, so callers only ever see a filled page.
     */
    private static CommonActivity open(int eventTabId) {
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class,
                AppTestSupport.pageIntent(CommonActivity.class, eventTabId)).setup().get();
        // The progress background is hidden only after the page data has arrived, so this is the
        // sign that the views are populated.
        waitFor(() -> activity.findViewById(R.id.progress_background).getVisibility() == View.GONE);
        return activity;
    }

    private static boolean shown(CommonActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String html(CommonActivity activity, int id) {
        // A page's HTML goes through loadDataWithBaseURL, so the data of that last call is what
        // the WebView shows.
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    /** Opens the row's screen, or returns null when nothing opened. */
    private static String click(CommonActivity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // A new row view is made from the adapter and clicked with the position as both position
        // and id. This runs the list's item listener without any scrolling or layout.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // getNextStartedActivity takes the intent off the queue, so a later call sees only newer
        // starts, and a click that only shows a dialog gives null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String label(CommonActivity activity, int listId, int position, int textId) {
        AdapterView<?> list = activity.findViewById(listId);
        // The row is inflated fresh from the adapter, so the text is what the adapter binds for
        // that position.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void eachContentTypeShowsItsPart() {
        // Tab ids 1201 to 1210 each hold a different content type: video, image, buttons, web text
        // with buttons, grid with slider, image buttons, seat layout, web text with video, PDF and
        // plain web text.
        CommonActivity video = open(1201);
        assertTrue(shown(video, R.id.rl_video_text));
        video.findViewById(R.id.rl_video_bg).performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // The video URL is passed on complete, the server base URL plus the file path, not as a
        // bare file name.
        assertEquals(AppTestSupport.server().baseUrl() + "files/welcome.mp4", play.getStringExtra("welcome_video"));

        assertTrue(shown(open(1202), R.id.zv_image));

        CommonActivity buttons = open(1203);
        // The button page lists 3 rows. Row 2 of it opens a prompt, which the last test checks.
        assertEquals(3, ((ListView) buttons.findViewById(R.id.lv_buttons)).getAdapter().getCount());
        assertEquals("View the agenda", label(buttons, R.id.lv_buttons, 0, R.id.btn_name));
        assertEquals(AgendaActivity.class.getName(), click(buttons, R.id.lv_buttons, 0));

        CommonActivity webButtons = open(1204);
        assertTrue(html(webButtons, R.id.web_view).contains("About the summit"));
        assertEquals("Join the social wall", label(webButtons, R.id.lv_button, 0, R.id.btn_name));
        assertEquals(FeedActivity.class.getName(), click(webButtons, R.id.lv_button, 0));

        CommonActivity grid = open(1205);
        assertEquals("Photo Albums", label(grid, R.id.grid_view, 0, R.id.title));
        assertEquals(AlbumActivity.class.getName(), click(grid, R.id.grid_view, 0));
        // The slider gets 2 pages, and its first fragment is an ImageSliderFragment whose "img"
        // argument is the full banner URL.
        assertEquals(2, ((ViewPager) grid.findViewById(R.id.view_pager)).getAdapter().getCount());
        Fragment slide = grid.getSupportFragmentManager().getFragments().get(0);
        assertTrue(slide instanceof ImageSliderFragment);
        assertEquals(AppTestSupport.server().baseUrl() + "files/banner.png", slide.requireArguments().getString("img"));
        assertTrue(slide.getView().findViewById(R.id.iv_slider) != null);

        CommonActivity imageButtons = open(1206);
        assertEquals("Product Quiz", label(imageButtons, R.id.lv_img_btn, 0, R.id.tv_name));
        assertEquals(ContextActivity.class.getName(), click(imageButtons, R.id.lv_img_btn, 0));

        CommonActivity seat = open(1207);
        assertTrue(html(seat, R.id.wv_seat_layout).contains("Hall A, Row 4"));
        assertTrue(shown(seat, R.id.zv_image));

        CommonActivity keynote = open(1208);
        assertTrue(html(keynote, R.id.wv_with_video).contains("opening keynote"));
        assertTrue(shown(keynote, R.id.rl_video_text));

        CommonActivity pdf = open(1209);
        assertTrue(shown(pdf, R.id.rl_docs));
        // A PDF is loaded by URL into its own WebView, not as HTML data.
        assertEquals(AppTestSupport.server().baseUrl() + "files/event-guide.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.wv_docs)).getLastLoadedUrl());

        assertTrue(html(open(1210), R.id.web_view).contains("Code of conduct"));
    }

    @Test
    public void aClosedPagesSliderStopsTurning() throws InterruptedException {
        // The controller is kept, not just the activity, so the test can drive the page through
        // pause, stop and destroy.
        ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class,
                AppTestSupport.pageIntent(CommonActivity.class, 1205)).setup();
        ViewPager slider = page.get().findViewById(R.id.view_pager);
        // The adapter is set only once the page data has loaded, so the slider is live before the
        // page closes.
        waitFor(() -> slider.getAdapter() != null);
        page.pause().stop().destroy();
        // an open page's slider turns to the next image after 3.5 s
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The slider still shows its first image, so no turn ran after destroy.
        assertEquals(0, slider.getCurrentItem());
    }

    @Test
    public void theWebPagesFileRequestGetsTheCameraPhotoAndACancelAfterRecreatingIsIgnored() {
        // A resolvable camera activity is registered for ACTION_IMAGE_CAPTURE, so the page's
        // chooser can offer a camera capture.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(AppTestSupport.context().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<CommonActivity> page = Robolectric.buildActivity(CommonActivity.class,
                AppTestSupport.pageIntent(CommonActivity.class, 1210)).setup();
        waitFor(() -> page.get().findViewById(R.id.progress_background).getVisibility() == View.GONE);
        WebView web = page.get().findViewById(R.id.web_view);
        // A one-slot array lets the lambda store the Uri array that the page hands back.
        Uri[][] files = new Uri[1][];
        // The web page's file request is simulated by calling the chrome client directly, with
        // null chooser params.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> files[0] = uris, null);
        Intent chooser = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        // the camera app answers with an intent that has no data
        shadowOf(page.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        // With no data in the result, the page answers with the file the camera was told to write,
        // a file: Uri.
        assertTrue(files[0][0].toString().startsWith("file:"));

        // A second request is left open, then the activity is recreated, so the cancel below
        // reaches a new instance that never saw the request.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> files[0] = uris, null);
        page.recreate();
        shadowOf(page.get()).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        // The cancel to the recreated page is ignored without finishing the activity.
        assertFalse(page.get().isFinishing());
    }

    @Test
    public void aCancelledPromptOpensNothing() {
        CommonActivity buttons = open(1203);
        // Row 2 starts no activity; it shows a confirmation dialog instead.
        assertNull(click(buttons, R.id.lv_buttons, 2));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Open the venue map?", ((TextView) prompt.findViewById(R.id.tv1)).getText().toString());
        prompt.findViewById(R.id.cancel).performClick();
        // Cancel dismisses the dialog, and the queue stays empty, so nothing was started behind
        // it.
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(buttons).getNextStartedActivity());
    }
}
