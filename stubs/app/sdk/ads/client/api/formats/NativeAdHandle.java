package app.sdk.ads.client.api.formats;

/**
 * Stand-in for Google Mobile Ads' native ad type under the name SaveVideoActivity reads it by
 * (not served). The SDK's UnifiedNativeAd (obfuscated e.i.b.d.a.x.k_2) is one of these, so
 * InterstitialManager.nativeAd can be read as a NativeAdHandle.
 */
public interface NativeAdHandle {

    void destroy();
}
