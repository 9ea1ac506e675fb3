package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoOptions (not served). The placeholder ads play no video,
 * so the options are not kept.
 */
public final class VideoOptions {

    public static final class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
