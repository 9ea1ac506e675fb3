package e.i.b.d.a.g0;

import e.i.b.d.a.m_2;

/**
 * Stand-in for Google Mobile Ads' RewardedAd under its obfuscated name (not served); the loaded
 * placeholder is the internal e.i.b.d.g.a.yi. Nothing in the app shows it, so the callback that
 * showing would call is not kept.
 */
public abstract class b_2 {

    /** setFullScreenContentCallback */
    public void a(m_2 callback) {
    }
}
