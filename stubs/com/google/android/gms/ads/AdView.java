/*
 * Fills itself on the main looper with a grey "Ad" placeholder of the set size and reports
 * onAdLoaded, and no ad is requested.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner AdView (not served). loadAd completes on the main
 * looper: the view then holds a plain placeholder (a grey bar of the ad size that reads "Ad") and
 * the listener gets onAdLoaded.
 */
public final class AdView extends FrameLayout {

    private String adUnitId;

    private AdSize adSize;

    private AdListener adListener;

    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The library throws if the unit id is set twice, while this stub just replaces it.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
