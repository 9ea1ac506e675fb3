package app.billing;

/**
 * The state of one subscription, as the SubscriptionStatusRepository lists it.
 */
public class SubscriptionStatus {
}
