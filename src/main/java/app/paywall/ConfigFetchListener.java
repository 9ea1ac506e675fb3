package app.paywall;

import android.util.Log;

/**
 * Logs the outcome of the paywall's Remote Config fetch; the fetched variants apply from the next
 * paywall on, as the fragment reads them once in onCreate.
 */
public final class ConfigFetchListener implements e.i.b.d.k.d_2<Boolean> {
    public ConfigFetchListener(PaywallFragment fragment) {
    }

    @Override
    public final void a(e.i.b.d.k.i_2<Boolean> task) {
        Log.i("PaywallFragment", task.n() ? "Config params updated: " + task.j() : "Config params failed");
    }
}
