/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which the served firebase-iid
 * (20.0.1) no longer has. It is the base class that AppFirebaseInstanceIdService extends: a Service
 * that, started with the com.google.firebase.INSTANCE_ID_EVENT action the manifest declares for it
 * (as the host starts it when the token changes), calls onTokenRefresh(). The served
 * FirebaseInstanceId (used by the subclass) is the real class.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** The action the service is started with when the instance id token changes. */
    static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /**
     * Called when the instance id token changes. Subclasses read the new token here.
     */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
