package e.i.b.d.g.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' main-thread handler holder (obfuscated am, not served).
 */
public final class am {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
