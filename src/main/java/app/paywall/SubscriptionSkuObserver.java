/*
 * Fills the lifetime card from the in-app SKU details and stops the spinner.
 */
package app.paywall;

import android.view.View;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/**
 * Puts the store's price and description on the lifetime card (in-app product lcve_premium_lt).
 */
public final class SubscriptionSkuObserver implements Observer<Map<String, SkuDetails>> {
    public final PaywallFragment fragment;

    public SubscriptionSkuObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Map<String, SkuDetails> skuDetails) {
        if (skuDetails == null) return;
        PaywallFragment fragment = this.fragment;
        // This map holds in-app details, so only the lifetime SKU is looked up.
        SkuDetails lifeTime = skuDetails.get("lcve_premium_lt");
        if (lifeTime != null) {
            fragment.lifeTimePriceView.setText(lifeTime.getPrice());
            fragment.lifeTimeDescription = lifeTime.getDescription();
            // The shared description changes only if the lifetime card is the current pick.
            if (fragment.selectedSku.equals("lcve_premium_lt")) {
                fragment.skuDescriptionView.setText(fragment.lifeTimeDescription);
            }
        }
        // Hides the spinner even when the lifetime SKU is missing.
        fragment.loadingProgress.setVisibility(View.GONE);
    }
}
