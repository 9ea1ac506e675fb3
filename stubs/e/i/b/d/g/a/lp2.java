package e.i.b.d.g.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' app-side initialization task (obfuscated lp2, not served),
 * handed to the remote manager, which has nothing for it to do.
 */
public final class lp2 {

    public lp2(mp2 manager, Context context) {
    }
}
