package app.paywall;

import com.android.billingclient.api.BillingFlowParams;

/**
 * Starts the store's purchase flow for the plan the subscribe button posted.
 */
public final class EventObserver implements d.p.w<BillingFlowParams> {
    public final PaywallFragment fragment;

    public EventObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(BillingFlowParams params) {
        fragment.billingLifecycle.launchBillingFlow(fragment.h(), params);
    }
}
