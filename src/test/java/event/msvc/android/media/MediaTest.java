/*
 * Opens the media screens (album, album gallery, VR video, world clock) against the test server
 * after a login. Each test waits for the server-filled adapter or load status, then checks rows,
 * the intents that taps start, and playback or download side effects. The album test also tracks
 * the slider's timer thread and checks that it dies once the activity is destroyed.
 */
package event.msvc.android.media;

import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.customview.ClockView;
import event.msvc.android.responsemodel.gallery.GalleryData;
import event.msvc.android.ui.activity.AlbumActivity;
import event.msvc.android.ui.activity.ClockActivity;
import event.msvc.android.ui.activity.GalleryActivity;
import event.msvc.android.ui.activity.VideoActivity;
import event.msvc.android.ui.activity.VrViewActivity;
import event.msvc.android.ui.fragment.ImageGalleryFragment;
import event.msvc.android.ui.fragment.VideoGalleryFragment;

import com.google.vr.sdk.widgets.video.VrVideoView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    @Test
    public void albumShowsSliderAndAlbumsAndOpensOneAsGallery() {
        // Threads alive before the screen opens are recorded, so the slider's new timer thread can
        // be picked out afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<AlbumActivity> c = Robolectric.buildActivity(AlbumActivity.class,
                AppTestSupport.pageIntent(AlbumActivity.class, 1102)).setup();
        AlbumActivity a = c.get();
        GridView grid = a.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(View.VISIBLE, a.findViewById(R.id.card_view).getVisibility());
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(2, grid.getAdapter().getCount());
        TextView name = grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_name);
        assertEquals("Awards Night", name.getText().toString());

        // Clicking position 1 opens the second album, which carries album id 2, so the id sent
        // comes from the album data and not from the position.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("albumId", 0));

        // the slider's timer thread ends with the screen
        Set<Thread> slider = new HashSet<>(Thread.getAllStackTraces().keySet());
        // java.util.Timer names its threads "Timer-" plus a number. Keeping only new threads with
        // that prefix leaves just the slider's timer.
        slider.removeIf(t -> before.contains(t) || !t.getName().startsWith("Timer-"));
        assertEquals(1, slider.size());
        // Pausing, stopping and destroying in order runs the screen's full teardown, after which
        // the timer thread should end.
        c.pause().stop().destroy();
        waitFor(() -> !slider.iterator().next().isAlive());
    }

    @Test
    public void galleryOfAnAlbumShowsItsImagesAndVideosAndPlaysAVideo() {
        // what AlbumActivity sends for "Day 1 Highlights"
        Intent intent = AppTestSupport.pageIntent(GalleryActivity.class, 1102).putExtra("albumId", 1);
        GalleryActivity a = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // The image and video tabs load separately, so the test waits until both grids have
        // adapters.
        waitFor(() -> grid(a, ImageGalleryFragment.class) != null && grid(a, VideoGalleryFragment.class) != null);

        GridView images = grid(a, ImageGalleryFragment.class);
        GridView videos = grid(a, VideoGalleryFragment.class);
        assertEquals(1, images.getAdapter().getCount());
        assertEquals(base() + "files/photo.png", ((GalleryData) images.getAdapter().getItem(0)).getFileName());
        View imageRow = images.getAdapter().getView(0, null, images);
        assertEquals(View.VISIBLE, imageRow.findViewById(R.id.rl_download).getVisibility());
        assertEquals(1, videos.getAdapter().getCount());

        View videoRow = videos.getAdapter().getView(0, null, videos);
        // Tapping download on the video row queues exactly one request with the DownloadManager.
        videoRow.findViewById(R.id.rl_download).performClick();
        DownloadManager downloads = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        videoRow.findViewById(R.id.rl_preview).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        // The preview passes the video's absolute URL to VideoActivity under the welcome_video
        // extra.
        assertEquals(base() + "files/welcome.mp4", next.getStringExtra("welcome_video"));
    }

    private static String base() {
        return AppTestSupport.server().baseUrl();
    }

    /** The tab's grid once its page has arrived, else null. */
    private static GridView grid(GalleryActivity a, Class<? extends Fragment> tab) {
        // The class is compared exactly, so a subclass of the tab fragment does not match.
        // Returning null until the view and adapter exist lets waitFor use this as its condition.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab && f.getView() != null) {
                GridView grid = f.getView().findViewById(R.id.grid_view);
                return grid.getAdapter() != null ? grid : null;
            }
        }
        return null;
    }

    @Test
    public void vrVideoLoadsPlaysPausesSeeksAndMutes() {
        VrViewActivity a = Robolectric.buildActivity(VrViewActivity.class,
                AppTestSupport.pageIntent(VrViewActivity.class, 1124)).setup().get();
        waitFor(() -> a.getLoadVideoStatus() == VrViewActivity.LOAD_VIDEO_STATUS_SUCCESS);

        VrVideoView video = a.findViewById(R.id.video_view);
        SeekBar seekBar = a.findViewById(R.id.seek_bar);
        // The seek bar's range is set to the video's duration, so its progress and the video
        // position share one unit.
        assertEquals(video.getDuration(), seekBar.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of main looper time should move progress to at least 1900, which shows that
        // a running timer updates the bar while the video plays.
        assertTrue(seekBar.getProgress() >= 1900);

        video.performClick(); // tap: pause
        long paused = video.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While paused, the position stays where it was even after two more seconds of looper
        // time.
        assertEquals(paused, video.getCurrentPosition());

        // Calling the listener directly with fromUser true makes the screen seek the video to
        // 30000.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30_000, true);
        assertEquals(30_000, video.getCurrentPosition());

        a.findViewById(R.id.volume_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap only after this
        assertTrue(a.isMuted());
    }

    @Test
    public void clockShowsEachCityWithItsTime() {
        ClockActivity a = Robolectric.buildActivity(ClockActivity.class,
                AppTestSupport.pageIntent(ClockActivity.class, 1105)).setup().get();
        GridView grid = a.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(4, grid.getAdapter().getCount());
        View row = grid.getAdapter().getView(3, null, grid);
        assertEquals("Japan", ((TextView) row.findViewById(R.id.tv_clock_name)).getText().toString());
        // The expected time comes from the current clock in Tokyo, formatted as two-digit hour and
        // minute with " : " between them; for example, 9:05 gives "09 : 05".
        Calendar tokyo = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        assertEquals(String.format("%02d : %02d", tokyo.get(Calendar.HOUR_OF_DAY), tokyo.get(Calendar.MINUTE)),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The cast checks that the row's clock face is a ClockView.
        assertNotNull((ClockView) row.findViewById(R.id.cv_clock));
    }
}
