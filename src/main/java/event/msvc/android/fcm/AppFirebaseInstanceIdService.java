/*
 * Keeps the latest Firebase messaging token in app preferences, rewriting it each time Firebase
 * reports a refresh.
 */
package event.msvc.android.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import event.msvc.android.utils.PrefsUtil;

public class AppFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Overwrites whatever value was stored earlier under the same key.
        new PrefsUtil(getApplicationContext()).saveString("pref_fcm_token",
                FirebaseInstanceId.getInstance().getToken());
    }
}
