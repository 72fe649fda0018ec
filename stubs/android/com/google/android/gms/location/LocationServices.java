/*
 * Stand-in for com.google.android.gms.location.LocationServices of play-services-location. The real
 * fused location client talks to the Play services app, which a device without it (and Robolectric)
 * does not have, so it would never connect; the build leaves play-services-location out. This one
 * answers from Android's own LocationManager: the last known fix of its enabled providers, and
 * updates from its GPS and network providers, passed on to the gms LocationListener. Only what
 * CheckInActivity calls is here.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationServices {

    /**
     * Added to a GoogleApiClient to ask for location.
     */
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new LocationManagerFusedApi();

    private LocationServices() {
    }

    /**
     * FusedLocationProviderApi on top of android.location.LocationManager.
     */
    private static class LocationManagerFusedApi implements FusedLocationProviderApi {

        // One registration per gms listener, so a repeated request replaces the earlier one.
        private final Map<LocationListener, Forwarder> forwarders = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                return null;
            }
            LocationManager manager = locationManager(client);
            if (manager == null) {
                return null;
            }
            Location newest = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            } catch (SecurityException e) {
                // no location permission
                return null;
            }
            return newest;
        }

        @Override
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        LocationListener listener) {
            if (client == null || request == null || listener == null || !client.isConnected()) {
                return;
            }
            LocationManager manager = locationManager(client);
            if (manager == null) {
                return;
            }
            Forwarder old = forwarders.remove(listener);
            if (old != null) {
                old.stop();
            }
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            Forwarder forwarder = new Forwarder(client, manager, listener);
            List<String> providers = manager.getAllProviders();
            try {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (providers.contains(provider)) {
                        manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, looper);
                    }
                }
            } catch (SecurityException e) {
                // no location permission: nothing is registered
                manager.removeUpdates(forwarder);
                return;
            }
            forwarders.put(listener, forwarder);
        }

        private synchronized void forget(LocationListener listener, Forwarder forwarder) {
            if (forwarders.get(listener) == forwarder) {
                forwarders.remove(listener);
            }
        }

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * Passes LocationManager fixes on to one gms listener until its client disconnects.
         */
        private class Forwarder implements android.location.LocationListener {
            private final GoogleApiClient client;
            private final LocationManager manager;
            private final LocationListener listener;

            Forwarder(GoogleApiClient client, LocationManager manager, LocationListener listener) {
                this.client = client;
                this.manager = manager;
                this.listener = listener;
            }

            void stop() {
                manager.removeUpdates(this);
            }

            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected()) {
                    // the client went away: updates end with it
                    stop();
                    forget(listener, this);
                    return;
                }
                listener.onLocationChanged(location);
            }

            // Abstract on older Android versions, so implemented here.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }
    }
}
