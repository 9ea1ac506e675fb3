/*
 * Keeps one lazily created manager that loads and shows an interstitial and holds rewarded and
 * native ads set by other classes. loadAd sends a request only when the ad's status checks allow
 * it. show either displays the interstitial or runs the caller's listener at once. scheduleLoad
 * posts a delayed load, with the delay picked from the retry count that InterstitialAdListener
 * raises on each failure.
 */
package ads.nativead;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import e.i.b.d.a.x.k_2;
import e.i.b.d.g.a.fp2;
import e.i.b.d.g.a.ip2;
import e.i.b.d.g.a.jp2;

import java.util.Objects;

public final class InterstitialManager {

    public static InterstitialManager instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static final InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public e.i.b.d.a.w.d_2 interstitialAd;

    public e.i.b.d.a.g0.b_2 rewardedAd;

    public int retryCount;

    public AdCloseListener closeListener;

    public static long lastLoadTime;

    public k_2 nativeAd;

    private InterstitialManager() {
    }

    public final void loadAd(e.i.b.d.a.w.d_2 ad) {

        try {
            // A request goes out only when the ad exists and both checks on its jp2 return false;
            // any exception is printed, not rethrown.
            if (ad != null && !ad.a.b() && !ad.a.a()) {
                ip2 requestBuilder = new ip2();
                fp2 request = new fp2(requestBuilder);
                ad.a.e(request);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public final void show(AdCloseListener adCloseListener, InterstitialManager.AdType type) {
        boolean loaded = interstitialAd != null && interstitialAd.a.a();
        if (loaded) {
            // Stored only when the ad is shown, so InterstitialAdListener's j() can run it and
            // reload.
            closeListener = adCloseListener;
            if (interstitialAd != null) {
                jp2 ad = interstitialAd.a;
                Objects.requireNonNull(ad);

                try {
                    ad.f("show");
                    ad.e_4.showInterstitial();
                } catch (RemoteException remoteException) {
                    e.i.b.d.d.k_2.b3("#007 Could not call remote method.", remoteException);
                }
            }
        } else {
            // Nothing to show, so the listener runs now and the caller carries on as after a
            // close.
            adCloseListener.onClosed();
        }

    }

    public final void scheduleLoad(final int retry) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        Handler handler = new Handler();
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                Log.d("LogApp", "loadInterstitialAd = " + retry);
                loadAd(interstitialAd);
            }
        };
        long delay;
        // For example, retry 0 loads at once, 1 after 1 s, 2 after 10 s, 3 to 10 after 30 s, 101
        // after 17 s, and any other value, negatives included, after 60 s.
        if (retry != 101) {

            switch(retry) {
                case 0:
                    delay = 0L;
                    break;
                case 1:
                    delay = 1000L;
                    break;
                case 2:
                    delay = 10000L;
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    delay = 30000L;
                    break;
                default:
                    delay = 60000L;
            }
        } else {
            delay = 17000L;
        }
        handler.postDelayed(task, delay);
    }

    public interface AdCloseListener {

        public void onClosed();

    }

    public static enum AdType {
        PAYWALL,
        EDIT_CLOSE,
        OTHER
    }
}
