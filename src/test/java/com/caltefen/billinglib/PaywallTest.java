/*
 * Robolectric tests of the paywall as opened from MainActivity's unlimited card, on the app's
 * BillingClientLifecycle singleton. start resets the view model factory, starts the process
 * lifecycle if nothing has started it yet, and idles. openFromHome clicks the card, builds
 * PaywallActivity from the intent that click started, and records both controllers for close.
 * Tests drive the paywall by posting into the billing LiveData, by calling onPurchasesUpdated
 * directly, or by installing Recorder as the billing client to capture flows and acknowledgements.
 * close destroys the opened activities, lets a second of looper time pass and restores the remote
 * config defaults.
 */
package com.caltefen.billinglib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ads.nativead.InterstitialManager;
import com.android.billingclient.api.*;
import com.caltefen.billinglib.ui.PaywallActivity;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The paywall as the user reaches it from the home card, on the real billing client (no store). */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    /**
     * One OK result, shared by Recorder's answers and the direct onPurchasesUpdated calls.
     */
    static final BillingResult OK = result(BillingClient.BillingResponseCode.OK);
    Application app;
    BillingClientLifecycle billing;
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Reset before any activity asks for a view model, because the factory keeps the
        // Application of its first caller.
        resetViewModelFactory();
        // Robolectric installs no content providers, so the one that starts the process lifecycle
        // (ON_CREATE connects the billing client) is run here, as Android runs it.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            // Runs only in the first test of the JVM; later tests find the lifecycle already past
            // INITIALIZED.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        }
        app = RuntimeEnvironment.getApplication();
        billing = BillingClientLifecycle.getInstance(app);
        // Runs what getInstance and the lifecycle start queued on the main looper before the test
        // body reads any state.
        idle();
    }

    @Test
    public void storeWithoutBillingAnswersUnpaid() {
        // r must hold BILLING_UNAVAILABLE, and purchases must be an empty list, not null.
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, (int) billing.r.getValue());
        assertEquals(Collections.emptyList(), billing.purchases.getValue());
    }

    @Test
    public void homeCardShowsRemoteConfigVariantWithPlans() {
        PaywallActivity paywall = openFromHome().get();
        // remote_config_defs: paywall B, head B, foot B, button C
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.headVariantB).getVisibility());
        assertEquals(View.GONE, paywall.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.footVariantB).getVisibility());
        assertEquals(View.GONE, paywall.findViewById(R.id.paywallFootA).getVisibility());
        assertEquals(app.getString(R.string.subscribe), text(paywall, R.id.subscribeBtn));
        // The six-month button starts selected, and the other two plans are shown.
        assertTrue(paywall.findViewById(R.id.sixMonthSubsBtn).isSelected());
        assertTrue(paywall.findViewById(R.id.monthSubsBtn).isShown());
        assertTrue(paywall.findViewById(R.id.lifeTimeBtn).isShown());
    }

    @Test
    public void serverLookAShowsFeatureCarouselAndPlainButtonText() throws Exception {
        // A properties file named by the remote.config system property supplies server values.
        // Head and button are set to A, and fetchRemoteConfig applies them before the paywall
        // opens.
        File server = File.createTempFile("remote-config", ".properties");
        server.deleteOnExit();
        Files.writeString(server.toPath(), "android_paywall_head=A\nandroid_paywall_button=A");
        System.setProperty("remote.config", server.getPath());
        fetchRemoteConfig();
        PaywallActivity paywall = openFromHome().get();
        assertEquals(View.VISIBLE, paywall.findViewById(R.id.headVariantA).getVisibility());
        assertEquals(View.GONE, paywall.findViewById(R.id.headVariantB).getVisibility());
        // Look A fills recyclerView with at least one item.
        assertTrue(((RecyclerView) paywall.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        assertEquals(app.getString(R.string.paywall_subs_btn), text(paywall, R.id.subscribeBtn));
    }

    @Test
    public void postedSkuDetailsFillPrices() throws Exception {
        PaywallActivity paywall = openFromHome().get();
        // details keys each map by sku id. Prices are matched to buttons by id: lcve_premium_1m_t
        // to sixMonthSubsBtnText, lcve_premium_y to monthSubsBtnText, and lcve_premium_lt to
        // lifeTimeBtnText.
        billing.s.postValue(details(sku("lcve_premium_1m_t", "subs", "$1.99", "trial month"), sku("lcve_premium_y", "subs", "$9.99", "one year")));
        billing.t.postValue(details(sku("lcve_premium_lt", "inapp", "$29.99", "forever")));
        idle();
        assertEquals("$1.99", text(paywall, R.id.sixMonthSubsBtnText));
        assertEquals("$9.99", text(paywall, R.id.monthSubsBtnText));
        assertEquals("$29.99", text(paywall, R.id.lifeTimeBtnText));
        // The description shown is the one for the initially selected six-month button's sku,
        // lcve_premium_1m_t.
        assertEquals("trial month", text(paywall, R.id.sku_descr_lbl));
        // The loading progress hides once the details arrive.
        assertEquals(View.GONE, paywall.findViewById(R.id.loadingBillingInfoProgress).getVisibility());
    }

    @Test
    public void planAndSubscribeHandFlowToBillingClient() throws Exception {
        Recorder store = new Recorder();
        // Installed before the paywall opens, so every flow it launches is recorded instead of
        // going to a store.
        billing.billingClient = store;
        // Posted before openFromHome, which idles, so the paywall opens with details present and
        // shows no not-available alert.
        billing.s.postValue(details(sku("lcve_premium_y", "subs", "$9.99", "one year")));
        billing.t.postValue(details(sku("lcve_premium_lt", "inapp", "$29.99", "forever")));
        PaywallActivity paywall = openFromHome().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        paywall.findViewById(R.id.monthSubsBtn).performClick();
        idle();
        paywall.findViewById(R.id.lifeTimeBtn).performClick();
        idle();
        // Clicking a plan launches its flow at once: monthSubsBtn launches lcve_premium_y and
        // lifeTimeBtn launches lcve_premium_lt, in that order.
        assertEquals(2, store.flows.size());
        assertEquals("lcve_premium_y", store.flows.get(0).zzj().get(0).getSku());
        assertEquals("lcve_premium_lt", store.flows.get(1).zzj().get(0).getSku());
        paywall.findViewById(R.id.subscribeBtn).performClick();
        idle();
        // subscribeBtn launches the last chosen plan again, here lcve_premium_lt, as the third
        // recorded flow.
        assertEquals("lcve_premium_lt", store.flows.get(2).zzj().get(0).getSku());
    }

    @Test
    public void noSkuDetailsShowsNotAvailableAlertWhoseOkCloses() {
        PaywallActivity paywall = openFromHome().get();
        // With no details posted, opening the paywall shows an alert with
        // purchases_are_not_available, and its OK button finishes the paywall.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.purchases_are_not_available), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void closeGoesBackThroughInterstitial() {
        PaywallActivity paywall = openFromHome().get();
        // Checked through the ad's a.a() before close is pressed.
        assertTrue(InterstitialManager.getInstance().interstitialAd.a.a());
        paywall.findViewById(R.id.closeBtn).performClick();
        assertFalse(paywall.isFinishing()); // the ad is open
        idle();
        // Once the looper idles, the paywall finishes.
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void premiumPurchaseEndsPaywall() throws Exception {
        PaywallActivity paywall = openFromHome().get();
        // One acknowledged lcve_premium_lt purchase with state 1, posted to purchases, finishes
        // the paywall with RESULT_OK.
        billing.purchases.postValue(Collections.singletonList(purchase("t1", 1, true)));
        idle();
        assertTrue(paywall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
    }

    @Test
    public void flowAcknowledgesOnlyUnacknowledgedPaidPurchases() throws Exception {
        Recorder store = new Recorder();
        billing.billingClient = store;
        PaywallActivity paywall = openFromHome().get();
        // A purchase with state 4 on its own leaves the paywall open.
        billing.onPurchasesUpdated(OK, Arrays.asList(purchase("pending", 4, false)));
        idle();
        assertFalse(paywall.isFinishing()); // a pending purchase is not premium yet
        // Of three purchases, only new (state 1, not acknowledged) is acknowledged. purchases
        // keeps 2 of the 3, dropping the state 4 one, and the paywall finishes.
        billing.onPurchasesUpdated(OK, Arrays.asList(purchase("acked", 1, true), purchase("new", 1, false), purchase("pending", 4, false)));
        idle();
        assertEquals(Collections.singletonList("new"), store.acks);
        assertEquals(2, billing.purchases.getValue().size());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void alreadyOwnedAsksStoreForPurchasesAgain() throws Exception {
        Recorder store = new Recorder();
        billing.billingClient = store;
        PaywallActivity paywall = openFromHome().get();
        store.inApp = Collections.singletonList(purchase("owned", 1, true));
        // ITEM_ALREADY_OWNED with a null list makes the client query again. Recorder answers INAPP
        // with store.inApp, and that list becomes purchases.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        idle();
        assertEquals(store.inApp, billing.purchases.getValue());
        assertTrue(paywall.isFinishing());
    }

    /** The process lifecycle outlives the test: its activities stop (ON_STOP after 700 ms), or later Apps open the splash. */
    @After
    public void close() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // One second of looper time passes the 700 ms delay, so the process lifecycle reaches
        // ON_STOP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        resetViewModelFactory();
        // Clearing the property and fetching again puts the defaults back for the next test.
        System.clearProperty("remote.config");
        fetchRemoteConfig();
    }

    /** Fetches and activates the Remote Config server's values, as the splash does before any paywall opens. */
    private static void fetchRemoteConfig() throws Exception {
        e.i.d.z.k_2.c().a();
        // Blocks on an empty task submitted to c after a() is called.
        e.i.d.z.k_2.c().c.submit(() -> {}).get();
    }

    /** The view model factory keeps the first Application it is given for the whole JVM. */
    private static void resetViewModelFactory() throws Exception {
        // Reflection on the private static sInstance; nulling it makes the next factory request
        // build a new factory for the current Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    private ActivityController<PaywallActivity> openFromHome() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.get().findViewById(R.id.unlimited).performClick();
        // The click only records the start intent; Robolectric does not launch it, so the paywall
        // is built from it by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<PaywallActivity> paywall = Robolectric.buildActivity(PaywallActivity.class, intent).setup();
        // Both controllers are recorded so close destroys them.
        opened.addAll(List.of(main, paywall));
        idle();
        return paywall;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static SkuDetails sku(String sku, String type, String price, String description) throws Exception {
        // Builds SkuDetails from minimal JSON by string concatenation without escaping, so the
        // arguments must not contain quotes or backslashes.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\"" + price
                + "\",\"description\":\"" + description + "\"}");
    }

    private static Map<String, SkuDetails> details(SkuDetails... skus) {
        Map<String, SkuDetails> map = new HashMap<>();
        // Keyed by sku id; a repeated id keeps the last one given.
        for (SkuDetails sku : skus) map.put(sku.getSku(), sku);
        return map;
    }

    private static Purchase purchase(String token, int state, boolean acknowledged) throws Exception {
        // Every purchase is for lcve_premium_lt with signature sig; only the token, state and
        // acknowledged flag vary.
        return new Purchase("{\"productId\":\"lcve_premium_lt\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":"
                + state + ",\"acknowledged\":" + acknowledged + "}", "sig");
    }

    /** A billing client that records the flows and acknowledgements it is handed. */
    static class Recorder extends BillingClient {
        /**
         * Flows are kept in launch order; tests index them 0, 1, 2.
         */
        final List<BillingFlowParams> flows = new ArrayList<>();
        final List<String> acks = new ArrayList<>();
        /**
         * Returned for INAPP purchase queries; tests may replace it after the paywall opens.
         */
        List<Purchase> inApp = new ArrayList<>();

        /**
         * Reports connected, ready and every feature supported.
         */
        public int getConnectionState() { return ConnectionState.CONNECTED; }
        public BillingResult isFeatureSupported(String feature) { return OK; }
        /**
         * Each launch is recorded and answered OK without any UI.
         */
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) { flows.add(params); return OK; }
        /**
         * queryPurchases returns null; only the async query is answered.
         */
        public Purchase.PurchasesResult queryPurchases(String type) { return null; }
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            acks.add(params.getPurchaseToken());
            // Records the token and answers OK synchronously, on the caller's thread.
            listener.onAcknowledgePurchaseResponse(OK);
        }
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {}
        public void endConnection() {}
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {}
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {}
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            // Answers at once, with inApp for INAPP and an empty list for any other type.
            listener.onQueryPurchasesResponse(OK, type.equals(SkuType.INAPP) ? inApp : new ArrayList<>());
        }
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {}
        public void startConnection(BillingClientStateListener listener) {}
        public boolean isReady() { return true; }
    }
}
