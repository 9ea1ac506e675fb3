package app.billing;

import com.caltefen.billinglib.BillingClientLifecycle;

import d.p.t;

import java.util.List;

/**
 * One per process (BillingViewModel creates it): the subscription states of the billing
 * lifecycle it is built from.
 */
public class SubscriptionStatusRepository {

    public static volatile SubscriptionStatusRepository instance;

    public final t<List<SubscriptionStatus>> statuses = new t<>();

    public SubscriptionStatusRepository(BillingClientLifecycle billingLifecycle) {
    }
}
