package e.i.b.d.a.x;

import app.sdk.ads.client.api.formats.NativeAdHandle;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd under its obfuscated name (not served).
 * com.google.android.gms.ads.formats.UnifiedNativeAd extends it, so the ad NativeAdRenderer
 * receives can be stored in InterstitialManager.nativeAd; see NativeAdHandleImpl.
 */
public abstract class k_2 implements NativeAdHandle {
}
