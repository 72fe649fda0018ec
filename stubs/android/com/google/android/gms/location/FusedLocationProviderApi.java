/*
 * Stand-in for com.google.android.gms.location.FusedLocationProviderApi of play-services-location,
 * which the build leaves out (see LocationServices). Only the calls CheckInActivity makes.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {

    /**
     * The newest fix the device has, or null (also when the client is not connected or the
     * location permission is missing).
     */
    Location getLastLocation(GoogleApiClient client);

    /**
     * Sends fixes to the listener on the calling thread's looper (the main looper if it has none)
     * while the client stays connected. A second request for the same listener replaces the first.
     */
    void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
