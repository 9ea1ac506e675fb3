package com.caltefen.billinglib;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import app.billing.viewmodel.SingleLiveEvent;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process's one connection to the Play billing client. App adds it to the process lifecycle:
 * ON_CREATE connects, then loads the SKU details and the owned purchases; ON_DESTROY disconnects.
 * A non-empty {@link #purchases} list means premium. Without a store (as under Robolectric) the
 * client reports BILLING_UNAVAILABLE and an empty list (unpaid) is posted.
 */
public class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "BillingLifecycle";

    public static final List<String> SUBS_SKUS = Arrays.asList("lcve_premium_1m_t", "lcve_premium_y");
    public static final List<String> INAPP_SKUS = Collections.singletonList("lcve_premium_lt");

    private static volatile BillingClientLifecycle INSTANCE;

    /** Purchases handed over by the billing flow, for the paywall to acknowledge. */
    public final SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();

    /** Purchases the user owns (state PURCHASED); null until the store has answered. */
    public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /** Last billing response code (BillingClient.BillingResponseCode). */
    public final MutableLiveData<Integer> r = new MutableLiveData<>();

    /** SKU details of the subscriptions, by SKU. */
    public final MutableLiveData<Map<String, SkuDetails>> s = new MutableLiveData<>();

    /** SKU details of the in-app (lifetime) product, by SKU. */
    public final MutableLiveData<Map<String, SkuDetails>> t = new MutableLiveData<>();

    public final Application app;
    public BillingClient billingClient;

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    /** One instance per Application, so per process. */
    public static BillingClientLifecycle getInstance(Application app) {
        if (INSTANCE == null || INSTANCE.app != app) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null || INSTANCE.app != app) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Log.d(TAG, "ON_CREATE");
        billingClient = BillingClient.newBuilder(app)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Log.d(TAG, "ON_DESTROY");
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        r.postValue(responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails(BillingClient.SkuType.SUBS, SUBS_SKUS, s);
            querySkuDetails(BillingClient.SkuType.INAPP, INAPP_SKUS, t);
            queryPurchases();
        } else {
            purchases.postValue(new ArrayList<>());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    /** Posts the details of the given SKUs to target, unless the store finds none. */
    public void querySkuDetails(String type, List<String> skus, final MutableLiveData<Map<String, SkuDetails>> target) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            Log.d(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                Map<String, SkuDetails> details = new HashMap<>();
                for (SkuDetails skuDetails : skuDetailsList) {
                    details.put(skuDetails.getSku(), skuDetails);
                }
                target.postValue(details);
            }
        });
    }

    /** Asks the store for the owned subscriptions and in-app products and posts them together. */
    public void queryPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready");
            return;
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) ->
                billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inAppResult, inApp) -> {
                    if (subsResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                            || inAppResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "queryPurchases failed: " + subsResult.getDebugMessage() + " " + inAppResult.getDebugMessage());
                        return;
                    }
                    List<Purchase> owned = new ArrayList<>();
                    addOwned(owned, subs);
                    addOwned(owned, inApp);
                    purchases.postValue(owned);
                }));
    }

    private static void addOwned(List<Purchase> owned, List<Purchase> list) {
        if (list == null) return;
        for (Purchase purchase : list) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                owned.add(purchase);
            }
        }
    }

    /** Called by the billing client when a purchase flow ends. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
        r.postValue(responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            purchaseUpdateEvent.setValue(list);
            List<Purchase> owned = new ArrayList<>();
            addOwned(owned, list);
            if (!owned.isEmpty()) {
                purchases.postValue(owned);
            }
        }
    }

    /** Opens the store's purchase screen. */
    public void launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!billingClient.isReady()) {
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        Log.d(TAG, "launchBillingFlow: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
    }

    /** A purchase the store does not see acknowledged within three days is refunded. */
    public void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(params, billingResult ->
                Log.d(TAG, "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage()));
    }
}
