package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (not served): messages and non-fatal reports are written to
 * the log under "FirebaseCrashlytics". The one instance is the obfuscated e.i.d.m.i_2, which
 * holds the report controller.
 */
public class FirebaseCrashlytics {

    protected FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return e.i.d.m.i_2.a();
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
