/*
 * Turns each incoming Firebase data message into a notification that opens HomeActivity. The
 * title, body and event_tab_id come from the message's data map. The tab id and a notification
 * source marker travel as intent extras inside a task stack and a one-shot pending intent. One
 * random number serves as both that intent's request code and the notification id.
 */
package event.msvc.android.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import event.msvc.android.R;
import event.msvc.android.ui.activity.HomeActivity;

import java.util.Map;
import java.util.Random;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only the data payload is read. A missing key yields null, which is passed on unchanged
        // as the title, the body or the extra.
        Map<String, String> params = remoteMessage.getData();

        String msgTitle = params.get("title");
        String msgBody = params.get("body");
        String tabId = params.get("event_tab_id");

        Intent appIntent = new Intent(this, HomeActivity.class);
        appIntent.putExtra("event_tab_id", tabId);
        appIntent.putExtra("source", "notification");


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Puts the parent activities declared for HomeActivity beneath it, so Back from the opened
        // screen walks that stack rather than leaving the app.
        stackBuilder.addParentStack(HomeActivity.class);
        stackBuilder.addNextIntent(appIntent);
        // nextInt(8999) returns 0 to 8998, so ids run from 1000 to 9998. Two messages that draw
        // the same number share an id, and the later one replaces the earlier notification.
        int random = new Random().nextInt(8999) + 1000;
        // Each notification's request code is its id, so it keeps its own extras and its own
        // FLAG_ONE_SHOT launch. Android 12 and later refuse a pending intent that is neither
        // immutable nor mutable.
        PendingIntent contentPendingIntent = stackBuilder.getPendingIntent(random,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "01";
            // The channel is registered on every message. Re-creating a channel with an existing
            // id keeps the importance it was first given.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Test", NotificationManager.IMPORTANCE_HIGH);
// Configure the notification channel.
            notificationChannel.setDescription("My CHANNEL");
            mNotifyMgr.createNotificationChannel(notificationChannel);
            mBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(msgTitle)
                            .setContentText(msgBody)
                            .setContentIntent(contentPendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true);

        } else {
            // Below Android 8 there are no channels, so the priority set here decides how
            // prominently the notification shows.
            mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(msgTitle)
                            .setContentText(msgBody)
                            .setContentIntent(contentPendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setAutoCancel(true);
        }


// Builds the notification and issues it.
        mNotifyMgr.notify(random, mBuilder.build());
    }


}
