package app.paywall;

/**
 * Starts the store's purchase flow for the plan the subscribe button posted.
 */
public final class EventObserver implements d.p.w<e.c.a.a.f_2> {
    public final PaywallFragment fragment;

    public EventObserver(PaywallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(e.c.a.a.f_2 params) {
        fragment.billingLifecycle.launchBillingFlow(fragment.h(), params.PARAMS);
    }
}
