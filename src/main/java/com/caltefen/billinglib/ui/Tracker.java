package com.caltefen.billinglib.ui;

import android.util.Log;

/**
 * Paywall analytics that need no context.
 */
public final class Tracker {

    /** The user left the paywall with the back key. */
    public static void trackBack() {
        Log.d("analytics", "paywall_back");
    }
}
