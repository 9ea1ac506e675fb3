package app.paywall;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Acknowledges each purchase the billing flow hands over that the store has not yet seen
 * acknowledged; pending purchases wait until they are paid.
 */
public final class PurchaseAcknowledger implements Observer<List<Purchase>> {
    public final PaywallFragment fragment;

    public PurchaseAcknowledger(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<Purchase> purchases) {
        if (purchases == null) return;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                fragment.billingLifecycle.acknowledgePurchase(purchase.getPurchaseToken());
            }
        }
    }
}
