package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Stand-in for Google Mobile Ads' NativeAdOptions (not served). The placeholder ads play no
 * video, so the options are not kept.
 */
public final class NativeAdOptions {

    public static final class Builder {

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
