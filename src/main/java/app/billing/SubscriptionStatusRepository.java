package app.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.caltefen.billinglib.BillingClientLifecycle;

import java.util.List;

/**
 * One per process (BillingViewModel creates it): the subscription states of the billing
 * lifecycle it is built from.
 */
public class SubscriptionStatusRepository {

    public static volatile SubscriptionStatusRepository instance;

    public final LiveData<List<SubscriptionStatus>> statuses = new MutableLiveData<>();

    public SubscriptionStatusRepository(BillingClientLifecycle billingLifecycle) {
    }
}
