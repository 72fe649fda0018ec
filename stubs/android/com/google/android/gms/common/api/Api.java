/*
 * Stand-in for com.google.android.gms.common.api.Api of play-services-base, which the build leaves
 * out together with the real GoogleApiClient (see GoogleApiClient). Here an Api is only a name that
 * a client is built with, e.g. LocationServices.API.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
