package e.i.b.d.g.a;

import java.util.Collections;
import java.util.Map;

import e.i.b.d.a.a0.a;
import e.i.b.d.a.a0.b_2;

/**
 * Stand-in for Google Mobile Ads' internal InitializationStatus (obfuscated np2, not served): the
 * stand-in's one adapter, the SDK itself, is ready with no latency.
 */
public final class np2 implements b_2 {

    public np2(mp2 manager) {
    }

    @Override
    public Map<String, a> a() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", new a("Stand-in, ready", 0));
    }
}
