package app.paywall;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingFlowParams;

/**
 * Starts the store's purchase flow for the plan the subscribe button posted.
 */
public final class EventObserver implements Observer<BillingFlowParams> {
    public final PaywallFragment fragment;

    public EventObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(BillingFlowParams params) {
        fragment.billingLifecycle.launchBillingFlow(fragment.getActivity(), params);
    }
}
