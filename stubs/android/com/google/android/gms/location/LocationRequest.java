/*
 * Stand-in for com.google.android.gms.location.LocationRequest of play-services-location, which the
 * build leaves out (see LocationServices). Holds what CheckInActivity sets.
 */
package com.google.android.gms.location;

/**
 * How often and how precisely location updates are wanted. The setters return this for chaining.
 */
public class LocationRequest {

    /** GPS where there is one, besides the network provider. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 1000;
    // Kept only: LocationManager is asked for its GPS and network fixes at the interval.
    private int priority = PRIORITY_HIGH_ACCURACY;
    private long fastestInterval = interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * The wanted time between updates, in milliseconds.
     */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /**
     * The shortest time between updates, in milliseconds.
     */
    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
