/*
 * Exposes billing state to the UI. The constructor obtains the BillingClientLifecycle for the
 * application and makes sure SubscriptionStatusRepository.instance exists. It then points the
 * purchases, response-code and SKU-details fields at the lifecycle's own LiveData objects, so
 * observers of this view model see whatever the lifecycle posts. message and events are separate
 * holders that this class never writes.
 */
package app.billing.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.caltefen.billinglib.BillingClientLifecycle;

import app.billing.SubscriptionStatus;
import app.billing.SubscriptionStatusRepository;

import java.util.List;
import java.util.Map;

public class BillingViewModel extends AndroidViewModel {

    public MutableLiveData<String> message = new MutableLiveData<>();
    public SingleLiveEvent<BillingFlowParams> events = new SingleLiveEvent<>();


    //数据更新监听
    public MutableLiveData<List<Purchase>> purchases;
    public MutableLiveData<Integer> billingResponseCode;
    public MutableLiveData<Map<String, SkuDetails>> skuDetailsMap;
    public MutableLiveData<Map<String, SkuDetails>> subscriptionSkuDetails;


    public BillingViewModel(Application application) {
        super(application);

        new SingleLiveEvent<>();

        BillingClientLifecycle billingClientLifecycle = BillingClientLifecycle.getInstance(application);

        //双重检查，只创建一个仓库实例
        if (SubscriptionStatusRepository.instance == null) {
            // The lock makes the inner null check and the creation one step, so two view models
            // built at once can't each create a repository; the outer check skips the lock once an
            // instance exists.
            synchronized (SubscriptionStatusRepository.class) {
                if (SubscriptionStatusRepository.instance == null) {
                    SubscriptionStatusRepository.instance = new SubscriptionStatusRepository(billingClientLifecycle);
                }
            }
        }
        SubscriptionStatusRepository subscriptionStatusRepository = SubscriptionStatusRepository.instance;

        //更新数据
        purchases = billingClientLifecycle.purchases;
        // These fields hold the lifecycle's objects themselves, not copies, so a value set through
        // either reference is seen by observers of both.
        billingResponseCode = billingClientLifecycle.r;

        skuDetailsMap = billingClientLifecycle.s;
        subscriptionSkuDetails = billingClientLifecycle.t;

        LiveData<List<SubscriptionStatus>> billingStatus = subscriptionStatusRepository.statuses;

    }
}
