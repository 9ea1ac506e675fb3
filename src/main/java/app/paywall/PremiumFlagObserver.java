package app.paywall;

import android.view.View;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;

/**
 * Watches the billing response code. Any code but OK means no billing info is coming, so the
 * spinner stops; ITEM_ALREADY_OWNED means the store holds a purchase not yet loaded, so the owned
 * purchases are asked for again.
 */
public final class PremiumFlagObserver implements Observer<Integer> {
    public final PaywallFragment fragment;

    public PremiumFlagObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer responseCode) {
        if (responseCode == null || responseCode == PaywallFragment.DEFAULT_FLAG) return;
        fragment.loadingProgress.setVisibility(View.GONE);
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            fragment.billingLifecycle.queryPurchases();
        }
    }
}
