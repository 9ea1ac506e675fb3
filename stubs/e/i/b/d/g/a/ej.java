package e.i.b.d.g.a;

import e.i.b.d.a.g0.c_2;

/**
 * Stand-in for Google Mobile Ads' internal rewarded load callback (obfuscated ej, not served): it
 * hands the loaded ad to the app's RewardedAdLoadCallback.
 */
public final class ej {

    private final c_2 callback;

    public ej(c_2 callback, yi ad) {
        this.callback = callback;
    }

    void loaded(yi ad) {
        callback.b(ad);
    }
}
