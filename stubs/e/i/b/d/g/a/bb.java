package e.i.b.d.g.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' mediation adapter initializer (obfuscated bb, not served). The
 * stand-in has no adapters, so there is nothing to initialize.
 */
public final class bb {

    public static bb b;

    public void a(Context context, String unused) {
    }
}
