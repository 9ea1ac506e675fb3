package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleApiAvailability (not served): Play services are
 * always available, so there is no error to resolve and no error dialog.
 */
public final class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** showErrorDialogFragment */
    public boolean f(Activity activity, int errorCode, int requestCode) {
        return false;
    }
}
