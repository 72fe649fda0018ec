/*
 * Static helpers shared by the screens: page navigation by type through a fixed table, cached
 * typefaces, network and keyboard checks, session reset, and small measuring and naming utilities.
 * SCREENS is filled once when the class loads, and FONTS fills lazily on the first use of each
 * asset path. clear is what ImageGalleryFragment calls when the server answers code 208.
 */
package event.msvc.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import event.msvc.android.responsemodel.home.PageDataList;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.activity.AlbumActivity;
import event.msvc.android.ui.activity.CheckInActivity;
import event.msvc.android.ui.activity.ClockActivity;
import event.msvc.android.ui.activity.ComingSoonActivity;
import event.msvc.android.ui.activity.CommonActivity;
import event.msvc.android.ui.activity.ContextActivity;
import event.msvc.android.ui.activity.CurrencyActivity;
import event.msvc.android.ui.activity.ExhibitorActivity;
import event.msvc.android.ui.activity.FeedActivity;
import event.msvc.android.ui.activity.FeedbackActivity;
import event.msvc.android.ui.activity.GalleryActivity;
import event.msvc.android.ui.activity.HelpDeskActivity;
import event.msvc.android.ui.activity.LampLighting;
import event.msvc.android.ui.activity.LeaderBoardActivity;
import event.msvc.android.ui.activity.LoginActivity;
import event.msvc.android.ui.activity.MatchQuizActivity;
import event.msvc.android.ui.activity.NotificationActivity;
import event.msvc.android.ui.activity.QuestionActivity;
import event.msvc.android.ui.activity.SignInActivity;
import event.msvc.android.ui.activity.SpeakerActivity;
import event.msvc.android.ui.activity.SurveyActivity;
import event.msvc.android.ui.activity.TabsActivity;
import event.msvc.android.ui.activity.UploadActivity;
import event.msvc.android.ui.activity.VenueActivity;
import event.msvc.android.ui.activity.VrViewActivity;

public class Utils {

    /**
     * The screen of each page type; a page's content type then picks what that screen shows.
     */
    private static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        // HashMap matches keys exactly and case-sensitively, so a page type must equal one of
        // these strings. Several screens are named differently from their key, such as "quiz" and
        // "register".
        SCREENS.put("common", CommonActivity.class);
        SCREENS.put("agenda", AgendaActivity.class);
        SCREENS.put("album", AlbumActivity.class);
        SCREENS.put("gallery", GalleryActivity.class);
        SCREENS.put("checkin", CheckInActivity.class);
        SCREENS.put("clock", ClockActivity.class);
        SCREENS.put("coming_soon", ComingSoonActivity.class);
        SCREENS.put("quiz", ContextActivity.class);
        SCREENS.put("match_quiz", MatchQuizActivity.class);
        SCREENS.put("currency", CurrencyActivity.class);
        SCREENS.put("exhibitor", ExhibitorActivity.class);
        SCREENS.put("feed", FeedActivity.class);
        SCREENS.put("feedback", FeedbackActivity.class);
        SCREENS.put("helpdesk", HelpDeskActivity.class);
        SCREENS.put("lamp_lighting", LampLighting.class);
        SCREENS.put("leaderboard", LeaderBoardActivity.class);
        SCREENS.put("notification", NotificationActivity.class);
        SCREENS.put("question", QuestionActivity.class);
        SCREENS.put("register", SignInActivity.class);
        SCREENS.put("speaker", SpeakerActivity.class);
        SCREENS.put("survey", SurveyActivity.class);
        SCREENS.put("tabs", TabsActivity.class);
        SCREENS.put("upload", UploadActivity.class);
        SCREENS.put("venue", VenueActivity.class);
        SCREENS.put("vr", VrViewActivity.class);
    }

    /**
     * Keyed by asset path, so after the first request for a style its Typeface is reused rather
     * than read from the assets again.
     */
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, as does an active network that is not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The app's typeface for "regular", "medium", "bold" or "italic"; anything else is regular.
     */
    public static Typeface getFont(Context context, String style) {
        String path;
        // Comparing from the constant's side lets a null style fall through to regular.
        if (Constants.BOLD.equals(style)) {
            path = Constants.TYPEFACE_BOLD;
        } else if (Constants.MEDIUM.equals(style)) {
            path = Constants.TYPEFACE_MEDIUM;
        } else if (Constants.ITALIC.equals(style)) {
            path = Constants.TYPEFACE_ITALIC;
        } else {
            path = Constants.TYPEFACE_REGULAR;
        }
        Typeface typeface = FONTS.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            FONTS.put(path, typeface);
        }
        return typeface;
    }

    /**
     * Opens the screen of the page's type with the page as "page_data"; an unknown type opens nothing.
     */
    public static void navigate(Context context, PageDataList pageData) {
        // A null page type also finds nothing, since HashMap.get(null) returns null when no null
        // key was put.
        Class<? extends Activity> screen = SCREENS.get(pageData.getPageType());
        if (screen == null) {
            return;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra(Constants.PAGE_DATA, pageData);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The session is over (code 208): every preference goes, and the login screen opens on an
     * empty back stack. With keepFcmToken the device's push token is kept for the next login.
     */
    public static void clear(Context context, boolean keepFcmToken) {
        PrefsUtil prefsUtil = new PrefsUtil(context);
        // The token is read before clear wipes it, so it can be written back afterwards.
        String fcmToken = prefsUtil.getString("pref_fcm_token");
        prefsUtil.clear();
        if (keepFcmToken) {
            prefsUtil.saveString("pref_fcm_token", fcmToken);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops every activity of the task, so back cannot return to a
        // screen of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The first letters of the first two words, upper case.
     */
    public static String acronym(String name) {
        StringBuilder letters = new StringBuilder();
        if (name != null) {
            // Trims, then splits on runs of whitespace: "  ada  lovelace byron" gives "AL". Null,
            // empty or blank input gives an empty string, because splitting "" leaves one empty
            // word, which is skipped.
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && letters.length() < 2) {
                    letters.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        return letters.toString();
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard can
        // still be hidden.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dpFromPx(Context context, float px) {
        // Divides by density and truncates: 45 px at density 2.0 gives 22 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Makes a list inside a scrolling page as tall as all its rows, so that it does not scroll itself.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // UNSPECIFIED leaves row size free, so each row reports its full height, and the list's
        // width serves only as a hint.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so three rows of 100 px with a 2 px divider give 304 px,
        // and an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The first frame of a video at a URL, for a thumbnail.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The two-argument setDataSource is the form for network addresses, and an empty
            // header map sends no extra headers.
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            // getFrameAtTime without a time lets the retriever pick a representative frame and may
            // return null. The finally releases the retriever even when setDataSource throws.
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }
}
