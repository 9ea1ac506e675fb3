package app.ads;

import android.content.Context;

import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;

import e.i.b.d.a.c_2;
import e.i.b.d.a.n;
import e.i.b.d.g.a.fp2;
import e.i.b.d.g.a.ip2;

/**
 * Loads the app-open ad ahead of the splash and holds it until AdPresentationFragment shows it.
 * The ad is the SDK's full-screen ad (InterstitialAd) on the interstitial ad unit.
 */
public class AppOpenAdPrefetcher {

    /**
     * When the held ad finished loading. AppLifeCycleObserver loads a new one once it is 4 h old.
     */
    public long lastLoadTime;

    private n ad;

    private Context context;

    private Runnable afterAd;

    public boolean isLoading() {
        return ad != null && ad.a.b();
    }

    public void load(Context context) {
        if (ad == null) {
            this.context = context.getApplicationContext();
            ad = new n(this.context);
            ad.c(context.getString(R.string.admob_interstitial));
            ad.b(new AdEvents());
        }
        ad.a.e(new fp2(new ip2()));
    }

    /**
     * Shows the held ad and runs afterAd once it closes. An ad that is still loading is shown when
     * it arrives; with no ad, or when the load fails, afterAd runs at once.
     */
    public void show(Runnable afterAd) {
        this.afterAd = afterAd;
        if (ad != null && ad.a.a()) {
            ad.e();
        } else if (!isLoading()) {
            runAfterAd();
        }
    }

    /** The ad's turn has ended, so App.showingAd no longer holds off the next one. */
    private void runAfterAd() {
        App.showingAd = false;
        Runnable next = afterAd;
        afterAd = null;
        if (next != null) {
            next.run();
        }
    }

    private final class AdEvents extends c_2 {

        // onAdLoaded
        @Override
        public void z() {
            lastLoadTime = System.currentTimeMillis();
            if (afterAd != null) {
                ad.e();
            }
        }

        // onAdFailedToLoad
        @Override
        public void k(int errorCode) {
            runAfterAd();
        }

        // onAdOpened: App.shouldShowAd spaces app-open ads by this time_launch.
        @Override
        public void A() {
            context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                    .putLong("time_launch", System.currentTimeMillis()).apply();
        }

        // onAdClosed
        @Override
        public void j() {
            runAfterAd();
        }
    }
}
