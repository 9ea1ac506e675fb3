/*
 * Fills the paywall's two subscription cards from the map of SKU details, keyed by SKU.
 */
package app.paywall;

import android.view.View;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

import java.util.Map;

/**
 * Puts the store's prices and descriptions on the two subscription cards (lcve_premium_1m_t on the
 * first, lcve_premium_y on the second) and stops the loading spinner.
 */
public final class PriceObserver implements Observer<Map<String, SkuDetails>> {
    public final PaywallFragment fragment;

    public PriceObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Map<String, SkuDetails> skuDetails) {
        // The value is null until the billing lifecycle first posts details.
        if (skuDetails == null) return;
        PaywallFragment fragment = this.fragment;
        // The lcve_premium_1m_t details go to the sixMonth fields.
        SkuDetails trial = skuDetails.get("lcve_premium_1m_t");
        if (trial != null) {
            fragment.sixMonthPriceView.setText(trial.getPrice());
            fragment.sixMonthDescription = trial.getDescription();
        }
        // The lcve_premium_y details go to the month fields.
        SkuDetails year = skuDetails.get("lcve_premium_y");
        if (year != null) {
            fragment.monthPriceView.setText(year.getPrice());
            fragment.monthDescription = year.getDescription();
        }
        // Sets the shared description to the card already selected, so it stays right when prices
        // arrive after the user has picked a card. selectedSku must not be null here.
        if (fragment.selectedSku.equals("lcve_premium_1m_t")) {
            fragment.skuDescriptionView.setText(fragment.sixMonthDescription);
        } else if (fragment.selectedSku.equals("lcve_premium_y")) {
            fragment.skuDescriptionView.setText(fragment.monthDescription);
        }
        // The spinner hides even when neither SKU is in the map.
        fragment.loadingProgress.setVisibility(View.GONE);
    }
}
