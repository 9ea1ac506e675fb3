package e.i.b.d.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import e.i.b.d.a.c_2;

/**
 * Stand-in for Google Mobile Ads' internal interstitial ad (obfuscated jp2) behind InterstitialAd
 * and PublisherInterstitialAd (not served). A load completes on the main looper with a plain
 * placeholder ad; showing it opens it and then closes it on the main looper, so the code after
 * the ad runs. A shown ad is used up.
 */
public final class jp2 {

    /** The ad unit id, set once. */
    public String f;

    public final Remote e_4 = new Remote();

    private c_2 listener;

    private boolean loading;

    private boolean loaded;

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** isLoading */
    public boolean b() {
        return loading;
    }

    /** setAdListener */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd; a request while one is loading is dropped. */
    public void e(fp2 request) {
        f("loadAd");
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** Checks that the ad unit id is set before the named call. */
    public void f(String call) {
        if (f == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before " + call + " is called.");
        }
    }

    public final class Remote {

        public void showInterstitial() throws RemoteException {
            if (!loaded) {
                e.i.b.d.d.k_2.h3("The interstitial has not loaded.");
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            });
        }
    }
}
