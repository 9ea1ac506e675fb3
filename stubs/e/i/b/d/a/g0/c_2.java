package e.i.b.d.a.g0;

import e.i.b.d.a.o;

/**
 * Stand-in for Google Mobile Ads' RewardedAdLoadCallback under its obfuscated name (not served):
 * a onAdFailedToLoad, b onAdLoaded (given the RewardedAd).
 */
public abstract class c_2 {

    public void a(o error) {
    }

    public void b(Object ad) {
    }
}
