package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' GoogleApiAvailabilityLight (not served).
 */
public class GoogleApiAvailabilityLight {

    /** The version of Play services this client needs. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
}
