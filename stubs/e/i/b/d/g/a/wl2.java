package e.i.b.d.g.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' internal ad request parcel (obfuscated wl2, not served). The
 * placeholder ads read nothing from it.
 */
public final class wl2 {

    private wl2() {
    }

    public static wl2 a(Context context, fp2 request) {
        return new wl2();
    }
}
