package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (not served). The stand-in ads call these on the
 * main looper; every callback does nothing unless overridden. The obfuscated name the app's Java
 * listeners extend, e.i.b.d.a.c_2, is a subclass that hands each one on to its short name.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
