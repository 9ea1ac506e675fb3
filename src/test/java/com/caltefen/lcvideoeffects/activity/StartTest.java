package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.billinglib.ui.PaywallActivity;
import com.caltefen.lcvideoeffects.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.AdPresentationFragment;

/** App → SplashActivity → MainActivity: each app_start route of a first launch, and a later launch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    private final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);

    /** Runs the splash, the Remote Config stand-in serving appStart (null: the XML default); returns the screen it starts. */
    private Intent launch(String appStart) throws Exception {
        splash.create();
        if (appStart != null) {
            Field defaults = e.i.d.z.k_2.class.getDeclaredField("defaults");
            defaults.setAccessible(true);
            ((Map<String, String>) defaults.get(e.i.d.z.k_2.c())).put("app_start", appStart);
        }
        splash.start().resume().visible();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @After
    public void restoreRemoteConfigDefaults() {
        e.i.d.z.k_2.c().e(R.xml.remote_config_defs);
    }

    private boolean adShown() {
        return splash.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AdPresentationFragment;
    }

    @Test
    public void firstLaunchRoute1OpensMainWithPaywall() throws Exception {
        Intent main = launch("1");
        assertTrue(main.getBooleanExtra("showPaywall", false));
        assertTrue(splash.get().isFinishing());
        assertFalse(prefs.getBoolean("first_launch", true));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent paywall = shadowOf(app).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("app_start", paywall.getStringExtra("FROM"));
    }

    @Test
    public void firstLaunchRoute2ShowsAppOpenAdThenMain() throws Exception {
        assertFalse(launch(null).getBooleanExtra("showPaywall", true));
        assertTrue(adShown());
        assertEquals(-1, prefs.getLong("time_launch", -1));
    }

    @Test
    public void firstLaunchOtherRouteRecordsLaunchTimeAndOpensMain() throws Exception {
        assertFalse(launch("0").getBooleanExtra("showPaywall", true));
        assertFalse(adShown());
        assertTrue(prefs.getLong("time_launch", -1) > 0);
    }

    @Test
    public void laterLaunchWithinAdPauseOpensMainWithoutAd() throws Exception {
        prefs.edit().putBoolean("first_launch", false).putLong("time_launch", System.currentTimeMillis()).commit();
        assertFalse(launch("1").getBooleanExtra("showPaywall", true));
        assertFalse(adShown());
    }

    @Test
    public void premiumOrARatingCountSkipsTheAd() throws Exception {
        ActivityController<SplashActivity> paid = Robolectric.buildActivity(SplashActivity.class).create().start();
        BillingClientLifecycle.getInstance(app).purchases.setValue(Collections.singletonList(
                new Purchase("{\"productId\":\"lcve_premium_lt\",\"purchaseState\":1}", "")));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("lcve_premium_lt", false));
        BillingClientLifecycle.getInstance(app).purchases.setValue(null);
        paid.pause().stop().destroy();
        prefs.edit().putBoolean("first_launch", false).putInt("rate_count_main", 7).commit();
        launch(null);
        assertFalse(adShown());
    }

    @Test
    public void isLastActivityCountsTheTopTask() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.numActivities = 2;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        assertFalse(splash.get().isLastActivity());
        top.numActivities = 1;
        assertTrue(splash.get().isLastActivity());
    }
}
