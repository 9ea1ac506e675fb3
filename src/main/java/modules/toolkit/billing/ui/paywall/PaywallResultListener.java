package modules.toolkit.billing.ui.paywall;

/**
 * Told how the paywall ended.
 */
public interface PaywallResultListener {
    void onPaywallResult(boolean isPurchased);
}
