package app.paywall;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.ui.PaywallActivity;

import java.util.List;

/**
 * Owned purchases (a non-empty list) make the user premium, which ends the paywall.
 */
public final class PurchaseObserver implements Observer<List<Purchase>> {
    public final PaywallFragment fragment;

    public PurchaseObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            ((PaywallActivity) fragment.getActivity()).setPremium(true);
        }
    }
}
