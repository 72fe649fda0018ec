/*
 * Robolectric tests of the social feed for tab 1111: paging, like and unlike, comments that update
 * the feed row, new posts with a gallery picture, a camera photo or text only, and the zoomable
 * image preview. Most tests first put posts on the server directly through
 * AppTestSupport.webservice as the logged-in user, then open FeedActivity and wait until its first
 * row is bound. Results are checked both in the views and in the server's JSON snapshot. The frame
 * helper moves the main looper on by 20 ms at a time, so layout and image loading can finish
 * inside waitFor conditions.
 */
package event.msvc.android.feed;

import static event.msvc.android.AppTestSupport.server;
import static event.msvc.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jsibbold.zoomage.ZoomageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.responsemodel.comment.Comments;
import event.msvc.android.ui.activity.FeedActivity;
import event.msvc.android.ui.activity.FeedDetailsActivity;
import event.msvc.android.ui.activity.ImagePreviewActivity;
import event.msvc.android.ui.activity.PostFeedActivity;
import event.msvc.android.utils.PrefsUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The feed (tab 1111): list and paging, like, comments, a new post, the image preview. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    @Test
    public void feedShowsPostsAndLoadsTheNextPageAtTheEnd() {
        // Ten new posts fill the first page, so the older posts are only reached by loading
        // further pages.
        for (int i = 1; i <= 10; i++) {
            post("Filler " + i, null);
        }
        RecyclerView list = openFeed().findViewById(R.id.recyclerView);
        // The first page holds exactly 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // a next page that fails (an event the user isn't in) is asked for again at the next scroll to the end
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        // The event id is pointed at event 9 for one load, which makes the next-page request fail
        // with a toast.
        prefs.saveString("pref_event_id", "9");
        list.scrollToPosition(9);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The real event id is restored, and the list is scrolled away and back to the end, so the
        // failed page is asked for again.
        prefs.saveString("pref_event_id", "1");
        list.scrollToPosition(0);
        frame();
        list.scrollToPosition(9);
        // The expected length is every post the server holds for event 1, counted from the
        // snapshot.
        int all = eventPostCount();
        waitFor(() -> list.getAdapter().getItemCount() == all);
        // Scrolling to the end binds the last rows, so row() can find their view holders.
        list.scrollToPosition(all - 1);
        // the oldest two (the seed's) come last, once each
        View stage = row(list, all - 2);
        assertEquals("The stage is ready for the opening keynote.", text(stage, R.id.tv_feed_title));
        assertEquals("Event Team", text(stage, R.id.user_name));
        assertEquals(View.VISIBLE, stage.findViewById(R.id.ll_img).getVisibility());
        ImageView avatar = stage.findViewById(R.id.iv_user_img);
        // Frames are run in the condition itself until the image library has set the avatar.
        waitFor(() -> frame() && avatar.getDrawable() != null);
        View welcome = row(list, all - 1);
        assertEquals("Welcome to the Social Wall! Share your moments from the summit.", text(welcome, R.id.tv_feed_title));
        assertEquals("ET", text(welcome, R.id.placeHolderText));
        // The oldest post already carries 1 like and 1 comment from the server's starting data.
        assertEquals("1", text(welcome, R.id.like));
        assertEquals("1", text(welcome, R.id.comment));
    }

    @Test
    public void likeThenUnlike() {
        post("Like me", null);
        RecyclerView list = openFeed().findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.img_like).performClick();
        waitFor(() -> text(row(list, 0), R.id.like).equals("1"));
        // A liked post's icon is tinted #0B6BCB, and the server's like count rises to 1.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#0B6BCB"), PorterDuff.Mode.SRC_ATOP), likeTint(list));
        assertEquals(1, lastPost().get("likes").getAsInt());
        row(list, 0).findViewById(R.id.img_like).performClick();
        waitFor(() -> text(row(list, 0), R.id.like).equals("0"));
        // Unliking sets the tint back to 0xFFC7C7C7 and the count back to 0.
        assertEquals(new PorterDuffColorFilter(0xFFC7C7C7, PorterDuff.Mode.SRC_ATOP), likeTint(list));
        assertEquals(0, lastPost().get("likes").getAsInt());
    }

    @Test
    public void commentGoesBackToTheFeed() throws IOException {
        post("Comment on me", null);
        Map<String, String> earlier = new HashMap<>();
        earlier.put("token", new PrefsUtil(AppTestSupport.context()).getString("pref_token"));
        earlier.put("post_id", lastPost().get("postId").getAsString());
        earlier.put("comment", "First!");
        // A comment is added through the API first, so the details screen opens with one comment
        // already listed.
        AppTestSupport.webservice().commentFeed(earlier).execute();
        FeedActivity feed = openFeed();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.comment).performClick();
        // The details screen is started for a result, which is how the feed learns of new
        // comments.
        Intent open = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(FeedDetailsActivity.class.getName(), open.getComponent().getClassName());

        FeedDetailsActivity details = Robolectric.buildActivity(FeedDetailsActivity.class, open).setup().get();
        ListView comments = details.findViewById(R.id.comment_list);
        waitFor(() -> comments.getAdapter() != null);
        assertEquals("First!", ((Comments) comments.getAdapter().getItem(0)).getComment());
        ((TextView) details.findViewById(R.id.et_questions)).setText("Great post");
        details.findViewById(R.id.submit).performClick();
        waitFor(() -> comments.getAdapter().getCount() == 2);
        // The new comment is listed first, above the older one.
        assertEquals("Great post", ((Comments) comments.getAdapter().getItem(0)).getComment());
        assertEquals("2 comments", text(details.getWindow().getDecorView(), R.id.comment));
        assertEquals(2, lastPost().get("comments").getAsInt());

        details.findViewById(R.id.iv_close).performClick();
        assertTrue(details.isFinishing());
        // The details result is handed to the feed by hand, as the real system would on return.
        shadowOf(feed).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The feed row updates its comment count from that result to 2.
        waitFor(() -> text(row(list, 0), R.id.comment).equals("2"));
    }

    @Test
    public void newPostWithAPictureFromTheGallery() throws IOException {
        FeedActivity feed = openFeed();
        // Row 0 of the feed is the card for writing a post, not a post.
        row(feed.findViewById(R.id.recyclerView), 0).findViewById(R.id.cv_post).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(PostFeedActivity.class.getName(), open.getComponent().getClassName());

        PostFeedActivity post = Robolectric.buildActivity(PostFeedActivity.class, open).setup().get();
        post.findViewById(R.id.ll_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent chooser = shadowOf(post).getNextStartedActivityForResult().intent;
        File picture = new File(post.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The gallery answers with a file Uri in the result data; the screen shows it in its image
        // view.
        shadowOf(post).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(((ImageView) post.findViewById(R.id.image_view)).getDrawable());

        send(post, "Our table at the summit");
        assertEquals("Posted", ShadowToast.getTextOfLatestToast());
        // A post with a picture is stored with type 1 under tab 1111.
        assertEquals(1, lastPost().get("type").getAsInt());
        assertEquals(1111, lastPost().get("eventTabId").getAsInt());

        // the feed shows it once opened again: it doesn't reload on its own
        View first = row(openFeed().findViewById(R.id.recyclerView), 0);
        assertEquals("Our table at the summit", text(first, R.id.tv_feed_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_img).getVisibility());
    }

    @Test
    public void newPostWithAPhotoFromTheCamera() throws Exception {
        // FileProvider keeps the folders it serves in a static cache; Robolectric gives each test new ones
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        AppTestSupport.start();
        // The current policy is saved so the finally block can restore it for later tests.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        // what a device sets up for an app that targets Android 7 or later
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            PostFeedActivity post = Robolectric.buildActivity(PostFeedActivity.class, postIntent()).setup().get();
            post.findViewById(R.id.ll_image).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
            Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
            // The camera app's part is played by writing a JPEG to the EXTRA_OUTPUT Uri the screen
            // passed. That the intent got this far under the strict policy shows the Uri was not a
            // file: Uri.
            try (OutputStream out = post.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
            }
            // Camera results carry no data; the screen uses the file it handed out.
            shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
            send(post, "Straight from the camera");
            assertEquals(1, lastPost().get("type").getAsInt());
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    @Test
    public void postWithoutAFileAndARefusedPost() {
        PostFeedActivity post = Robolectric.buildActivity(PostFeedActivity.class, postIntent()).setup().get();
        // The post count is read before the tap, so the test can check that nothing was sent.
        int before = server().snapshot().getAsJsonArray("posts").size();
        post.findViewById(R.id.tv_post).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An empty title is refused with a toast, and the screen stays open.
        assertEquals("Please write something to post", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        assertEquals(before, server().snapshot().getAsJsonArray("posts").size());

        send(post, "Just words");
        assertEquals("Just words", lastPost().get("feedTitle").getAsString());
        // A post without a file is stored with type 0.
        assertEquals(0, lastPost().get("type").getAsInt());
    }

    @Test
    public void pictureOpensZoomablePreview() throws IOException {
        File picture = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        post("Look", picture);
        FeedActivity feed = openFeed();
        row(feed.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_img).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        // The preview is given the file name the server stored for the post.
        assertEquals(lastPost().get("filename").getAsString(), open.getStringExtra("image"));

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
        ZoomageView zoomable = preview.findViewById(R.id.iv_preview);
        // Frames run until the zoomable view has received the loaded image.
        waitFor(() -> frame() && zoomable.getDrawable() != null);
    }

    // ---- helpers

    private static FeedActivity openFeed() {
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class,
                AppTestSupport.pageIntent(FeedActivity.class, 1111)).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        // The first row's view holder is needed at once, so the wait lasts until it is bound, not
        // just until the adapter is set.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return feed;
    }

    /** Lets a frame's time pass: the list lays out, Picasso hands over its batch. */
    private static boolean frame() {
        // 20 ms of main looper time is about one frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // It always returns true, so it can be chained into waitFor conditions to move time along.
        return true;
    }

    private static View row(RecyclerView list, int position) {
        // A frame first, so recent scrolls or data changes are laid out before the holder is
        // looked up.
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that is not bound fails here with its position, instead of failing later with a
        // bare null pointer.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static ColorFilter likeTint(RecyclerView list) {
        return ((ImageView) row(list, 0).findViewById(R.id.img_like)).getColorFilter();
    }

    /** As the feed's post card opens the screen. */
    private static Intent postIntent() {
        // The same tab id and page data extras the feed's post card passes, so the screen can be
        // opened without the feed.
        return new Intent(AppTestSupport.context(), PostFeedActivity.class)
                .putExtra("eventTabId", 1111).putExtra("page_data", AppTestSupport.tile(1111));
    }

    /** Types the title and taps Post (a frame after the last tap: ButterKnife takes one a frame). */
    private static void send(PostFeedActivity post, String title) {
        ((TextView) post.findViewById(R.id.et_post_title)).setText(title);
        // The condition already holds; the call is only here for the wait the comment above
        // describes before the tap.
        waitFor(() -> true);
        post.findViewById(R.id.tv_post).performClick();
        // The screen finishes once the server has accepted the post, so this returns only after
        // the save.
        waitFor(post::isFinishing);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int eventPostCount() {
        int count = 0;
        for (JsonElement p : server().snapshot().getAsJsonArray("posts")) {
            // Only posts of event 1 count, the event that pref_event_id is set to for these tests.
            count += p.getAsJsonObject().get("eventId").getAsString().equals("1") ? 1 : 0;
        }
        return count;
    }

    private static JsonObject lastPost() {
        JsonArray posts = server().snapshot().getAsJsonArray("posts");
        // The server adds new posts at the end of its array, so the last one is the newest.
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    /** A post sent straight to the server, as the logged-in user: a test's starting state. */
    private static void post(String title, File file) {
        PrefsUtil prefs = new PrefsUtil(AppTestSupport.context());
        MediaType text = MediaType.parse("text/plain");
        // With no file, the part is null, and the post goes out as text only.
        MultipartBody.Part part = file == null ? null : MultipartBody.Part.createFormData("filename", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));
        try {
            AppTestSupport.webservice().saveFeed(RequestBody.create(text, prefs.getString("pref_token")),
                    RequestBody.create(text, prefs.getString("pref_mobile")),
                    RequestBody.create(text, prefs.getString("pref_user_id")), part, RequestBody.create(text, title),
                    RequestBody.create(text, "1"), RequestBody.create(text, "1"),
                    RequestBody.create(text, "1111")).execute();
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked one, so a failed setup fails the test
            // without every caller declaring it.
            throw new IllegalStateException(e);
        }
    }
}
