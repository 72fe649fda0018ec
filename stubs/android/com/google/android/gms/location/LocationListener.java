/*
 * Stand-in for com.google.android.gms.location.LocationListener of play-services-location, which
 * the build leaves out: the fused location client cannot connect without the Play services app.
 * Written for CheckInActivity; see LocationServices.
 */
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives the fixes asked for with FusedLocationProviderApi.requestLocationUpdates.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
