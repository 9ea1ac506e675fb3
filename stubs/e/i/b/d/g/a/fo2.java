package e.i.b.d.g.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' remote settings manager (obfuscated fo2, not served). It has no
 * mediation adapters: initialize() completes on the main looper with the stand-in's own adapter
 * reported ready (np2).
 */
public final class fo2 {

    private final mp2 manager;

    private mp2.a callback;

    public fo2(mp2 manager) {
        this.manager = manager;
    }

    /** Sets the initialization callback. */
    public void t1(mp2.a callback) {
        this.callback = callback;
    }

    /** Sets the adapter creator; there are no adapters to create. */
    public void H2(hb creator) {
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.a(new np2(manager));
            }
        });
    }

    /** Takes the app-side initialization task; the stand-in has nothing for it to do. */
    public void I6(String adUnitId, e.i.b.d.e.b_2<?> task) {
    }
}
