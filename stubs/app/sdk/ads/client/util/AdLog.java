package app.sdk.ads.client.util;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' internal logger (not served): writes to the log under "Ads".
 */
public final class AdLog {

    private AdLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
