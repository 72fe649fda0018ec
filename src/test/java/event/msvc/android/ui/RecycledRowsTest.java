/*
 * Robolectric tests that an adapter row which loaded a picture shows none once it is reused for an
 * item with an empty image address. items parses two items from JSON, the first pointing at a
 * photo on the test server and the second at an empty string. recycle binds the first item into a
 * new view, runs the main looper until the picture arrives, then binds the second item into that
 * same view. Each test builds one adapter over those items and checks the picture view afterwards.
 */
package event.msvc.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import event.msvc.android.AppTestSupport;
import event.msvc.android.R;
import event.msvc.android.responsemodel.comment.Comments;
import event.msvc.android.responsemodel.common.PageData;
import event.msvc.android.responsemodel.common.ScoreList;
import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.adapter.CommentAdapter;
import event.msvc.android.ui.adapter.GridViewAdapter;
import event.msvc.android.ui.adapter.ImageButtonAdapter;
import event.msvc.android.ui.adapter.LeaderBoardAdapter;
import event.msvc.android.ui.adapter.NotificationsAdapter;

/** A list row that showed a picture and is reused for an item without one shows none. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
    }

    /** Two items as the server sends them: the first with the stand-in's photo, the second without. */
    private static <T> List<T> items(String key, String extra, TypeToken<List<T>> type) {
        String photo = AppTestSupport.server().baseUrl() + "files/photo.png";
        // The JSON is joined by hand, so key and extra are not escaped. extra is appended to both
        // objects and must start with a comma when it is not empty. With key image and an empty
        // extra, the JSON reads [{"image": "<base>files/photo.png"}, {"image": ""}].
        return new Gson().fromJson("[{\"" + key + "\": \"" + photo + "\"" + extra + "}, {\"" + key + "\": \"\"" + extra + "}]",
                type.getType());
    }

    /** Binds row 0 into a new view and waits for its picture, then binds row 1 into that view, as a list reuses it. */
    private static ImageView recycle(BaseAdapter adapter, int imageId) {
        FrameLayout parent = new FrameLayout(AppTestSupport.context());
        View row = adapter.getView(0, null, parent);
        ImageView image = row.findViewById(imageId);
        // Each poll advances the main looper by 20 ms, so the image load can post its result. The
        // row counts as loaded once its drawable is set.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return image.getDrawable() != null;
        });
        // Passing row as the view to reuse mirrors ListView recycling. The returned ImageView is
        // the one that held row 0's picture.
        adapter.getView(1, row, parent);
        return image;
    }

    @Test
    public void commentRow() {
        assertNull(recycle(new CommentAdapter(AppTestSupport.context(),
                items("userImage", "", new TypeToken<List<Comments>>() { })), R.id.iv_user).getDrawable());
    }

    @Test
    public void notificationRowHidesItsImage() {
        ImageView image = recycle(new NotificationsAdapter(AppTestSupport.context(),
                items("image", "", new TypeToken<List<PageDataList>>() { }), () -> { }, 1), R.id.iv_image);
        assertNull(image.getDrawable());
        // The notification row also hides the picture view, not just its drawable.
        assertEquals(View.GONE, image.getVisibility());
    }

    @Test
    public void gridTile() {
        assertNull(recycle(new GridViewAdapter(AppTestSupport.context(),
                items("image", "", new TypeToken<List<PageDataList>>() { })), R.id.image).getDrawable());
    }

    @Test
    public void leaderBoardRow() {
        assertNull(recycle(new LeaderBoardAdapter(AppTestSupport.context(),
                items("memberImage", "", new TypeToken<List<ScoreList>>() { }), new PageData()), R.id.image).getDrawable());
    }

    @Test
    public void imageButtonCell() {
        assertNull(recycle(new ImageButtonAdapter(AppTestSupport.context(), items("image",
                ", \"labelVisible\": \"1\", \"color\": \"#222222\"", new TypeToken<List<PageDataList>>() { })), R.id.iv_image).getDrawable());
    }
}
