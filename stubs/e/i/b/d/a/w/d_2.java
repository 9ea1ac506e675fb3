package e.i.b.d.a.w;

import android.content.Context;

import e.i.b.d.g.a.jp2;

/**
 * Stand-in for Google Mobile Ads' PublisherInterstitialAd under its obfuscated name (not served);
 * the ad itself is the internal jp2, which InterstitialManager drives.
 */
public final class d_2 {

    public final jp2 a = new jp2();

    public d_2(Context context) {
    }
}
