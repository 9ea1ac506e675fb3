package e.i.b.d.a;

import android.content.Context;
import android.os.RemoteException;

import e.i.b.d.g.a.jp2;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name (not served); the ad
 * itself is the internal jp2.
 */
public final class n {

    public final jp2 a = new jp2();

    public n(Context context) {
    }

    /** setAdUnitId */
    public void c(String adUnitId) {
        if (a.f != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        a.f = adUnitId;
    }

    /** setAdListener */
    public void b(c_2 listener) {
        a.c(listener);
    }

    /** show */
    public void e() {
        try {
            a.f("show");
            a.e_4.showInterstitial();
        } catch (RemoteException ex) {
            e.i.b.d.d.k_2.b3("#007 Could not call remote method.", ex);
        }
    }
}
