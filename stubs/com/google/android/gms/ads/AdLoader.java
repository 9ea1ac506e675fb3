package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.sdk.ads.client.internal.impl.NativeAdHandleImpl;

/**
 * Stand-in for Google Mobile Ads' AdLoader for native ads (not served). loadAd completes on the
 * main looper: the native listener gets a plain placeholder ad whose headline is the ad unit id.
 */
public final class AdLoader {

    private final String adUnitId;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

    private AdLoader(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new NativeAdHandleImpl(adUnitId));
            }
        });
    }

    public static final class Builder {

        private final String adUnitId;

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        /**
         * The placeholder always loads, so the listener gets no callback.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener);
        }
    }
}
