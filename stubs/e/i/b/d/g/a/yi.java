package e.i.b.d.g.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.i.b.d.a.g0.b_2;

/**
 * Stand-in for Google Mobile Ads' internal rewarded ad (obfuscated yi, not served), the placeholder
 * RewardedAd.load delivers. a.U2 loads it on the main looper and hands it to the callback.
 */
public final class yi extends b_2 {

    public final Loader a = new Loader();

    public final Context b;

    public yi(Context context, String adUnitId) {
        this.b = context;
    }

    public final class Loader {

        public void U2(wl2 request, ej callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.loaded(yi.this));
        }
    }
}
