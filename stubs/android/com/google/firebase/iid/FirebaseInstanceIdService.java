/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which the served firebase-iid
 * (20.0.1) no longer has. It is only the base class that AppFirebaseInstanceIdService extends:
 * a Service with an empty onTokenRefresh(). Nothing here calls onTokenRefresh; the served
 * FirebaseInstanceId (used by the subclass) is the real class.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Called when the instance id token changes. Subclasses read the new token here.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
