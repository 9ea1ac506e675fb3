package e.i.b.d.a;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for Google Mobile Ads' AdListener under its obfuscated name (not served). It is an
 * AdListener, so it can be handed to AdLoader.Builder.withAdListener; each callback is handed on
 * to its short name: j onAdClosed, k onAdFailedToLoad, A onAdOpened, z onAdLoaded. w
 * (onAdLeftApplication) is never called: the placeholder ads lead nowhere.
 */
public abstract class c_2 extends AdListener {

    @Override
    public final void onAdClosed() {
        j();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        k(errorCode);
    }

    @Override
    public final void onAdOpened() {
        A();
    }

    @Override
    public final void onAdLoaded() {
        z();
    }

    public void j() {
    }

    public void k(int errorCode) {
    }

    public void w() {
    }

    public void A() {
    }

    public void z() {
    }
}
