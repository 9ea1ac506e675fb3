package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (not served). The placeholder ad
 * (NativeAdHandleImpl) has a headline only, so every other asset is null.
 */
public abstract class UnifiedNativeAd extends e.i.b.d.a.x.k_2 {

    public abstract String getHeadline();

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
