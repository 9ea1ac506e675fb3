package e.i.b.d.a.g0;

import e.i.b.d.a.m_2;

/**
 * Stand-in for Google Mobile Ads' RewardedAd under its obfuscated name (not served); the loaded
 * placeholder is the internal e.i.b.d.g.a.yi. Nothing in the app shows it.
 */
public abstract class b_2 {

    public m_2 fullScreenContentCallback;

    /** setFullScreenContentCallback */
    public void a(m_2 callback) {
        fullScreenContentCallback = callback;
    }
}
