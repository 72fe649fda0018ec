/*
 * Robolectric tests of the app's two Firebase services. The first sends a data message to the
 * messaging service, reads the notification it posts, and follows its tap intent through
 * HomeActivity to the tab's screen. The second puts a token into the instance id store, runs the
 * instance id service, and checks that the token is saved to preferences and sent to the server
 * for the logged-in user once HomeActivity starts. Each test first checks that the manifest routes
 * the Firebase action to the service under test.
 */
package event.msvc.android.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import event.msvc.android.AppTestSupport;
import event.msvc.android.ui.activity.AgendaActivity;
import event.msvc.android.ui.activity.HomeActivity;
import event.msvc.android.utils.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() {
        AppTestSupport.start();
        AppTestSupport.logIn();
    }

    /** The service the manifest declares for the action, as FCM finds it. */
    private static String declared(String action) {
        Context context = AppTestSupport.context();
        // Resolving the action within the app's own package is how the host picks the service, so
        // a wrong manifest entry fails here.
        return context.getPackageManager().resolveService(new Intent(action).setPackage(context.getPackageName()), 0)
                .serviceInfo.name;
    }

    @Test
    public void aPushPostsANotificationWhoseTapOpensItsTab() {
        assertEquals(AppFirebaseMessagingService.class.getName(), declared("com.google.firebase.MESSAGING_EVENT"));
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("to").addData("title", "Agenda updated").addData("body", "Day 2 starts at 9:30")
                        .addData("event_tab_id", "1101").build());

        NotificationManager manager = (NotificationManager) AppTestSupport.context().getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification existed before this test, so the first one in the list is the push just
        // received.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Agenda updated", shadowOf(notification).getContentTitle().toString());
        assertEquals("Day 2 starts at 9:30", shadowOf(notification).getContentText().toString());
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent holds a back stack; the last intent is the one the tap opens.
        Intent tap = stack[stack.length - 1];
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1101", tap.getStringExtra("event_tab_id"));
        // The "source" extra tells HomeActivity that it was opened from a notification.
        assertEquals("notification", tap.getStringExtra("source"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        // HomeActivity forwards to the tab's screen only after some work, so the test waits until
        // a start is queued.
        AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Tab 1101 opens AgendaActivity.
        assertEquals(AgendaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a later push for another tab leaves the earlier notification's tap on its own tab
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("to").addData("title", "Feed").addData("event_tab_id", "1111").build());
        // The first notification's pending intent is read again after the second push.
        stack = shadowOf(notification.contentIntent).getSavedIntents();
        // Its last intent still carries 1101, so the second push did not overwrite the first one's
        // extras.
        assertEquals("1101", stack[stack.length - 1].getStringExtra("event_tab_id"));
    }

    /**
     * The device's instance id store holds the token FCM handed out (no Play services here to fetch
     * one); it is read through a fresh FirebaseApp, as the store of an earlier test's app is kept in a
     * static of firebase-iid 20.0.1.
     */
    @Test
    public void aRefreshedTokenIsSavedAndSentOnceTheUserIsIn() throws Exception {
        // The static store field named zzb is set to null, so no store from an earlier test is
        // reused.
        Field store = FirebaseInstanceId.class.getDeclaredField("zzb");
        store.setAccessible(true);
        store.set(null, null);
        // FirebaseApp instances are cleared, so the start below builds a fresh app that reads the
        // store again.
        FirebaseApp.clearInstancesForTest();
        AppTestSupport.start();
        // The store's preferences get a token entry whose timestamp is now, so the token reads as
        // current. The write uses commit so it is on disk before the service runs.
        AppTestSupport.context().getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|100000000001|*",
                "{\"token\":\"device-token-1\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();

        assertEquals(AppFirebaseInstanceIdService.class.getName(), declared("com.google.firebase.INSTANCE_ID_EVENT"));
        // the host starts the declared service with the event when the token changes
        Robolectric.buildService(AppFirebaseInstanceIdService.class,
                new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        // The service reads the token from the store and keeps it under pref_fcm_token.
        assertEquals("device-token-1", new PrefsUtil(AppTestSupport.context()).getString("pref_fcm_token"));

        Robolectric.buildActivity(HomeActivity.class).setup();
        // HomeActivity sends the saved token to the server in the background, so the test polls
        // the server snapshot until key 101 appears.
        AppTestSupport.waitFor(() -> AppTestSupport.server().snapshot().getAsJsonObject("fcmTokens").has("101"));
        assertEquals("device-token-1", AppTestSupport.server().snapshot().getAsJsonObject("fcmTokens").get("101").getAsString());
    }
}
