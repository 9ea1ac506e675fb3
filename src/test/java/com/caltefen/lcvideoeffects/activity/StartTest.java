/*
 * Tests the launch path App → SplashActivity → MainActivity. launch() can point the remote.config
 * system property at a temp file holding an app_start value; it then runs the splash, and
 * mainStarted() pumps the main looper until MainActivity's start intent appears. Tests check the
 * paywall flag on that intent, whether an ad fragment fills main_container, and the first_launch,
 * time_launch, rate_count_main and lcve_premium_lt preferences. The After hook clears the property
 * so no value leaks into the next test.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.billinglib.ui.PaywallActivity;
import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
    /**
     * Built but not set up, so each test decides when the splash runs. The last test uses it with
     * no lifecycle at all.
     */
    private final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the splash, the Remote Config server (remote.config) serving appStart (null: none, the XML default); returns the MainActivity start. */
    private Intent launch(String appStart) throws Exception {
        // With null, no file is written and the property stays unset.
        if (appStart != null) {
            File server = folder.newFile();
            Files.writeString(server.toPath(), "app_start=" + appStart);
            System.setProperty("remote.config", server.getPath());
        }
        splash.setup();
        return mainStarted();
    }

    /** Runs the main looper until MainActivity is started (other starts are passed over); returns its intent. */
    private Intent mainStarted() throws Exception {
        // Runs at most 500 rounds of a 10 ms real sleep plus 10 ms of looper time, so background
        // work can finish and delayed posts can run. Each round drains every queued start,
        // skipping those not for MainActivity.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(MainActivity.class.getName())) return next;
            }
        }
        throw new AssertionError("MainActivity was not started");
    }

    @After
    public void noRemoteConfigServer() {
        System.clearProperty("remote.config");
    }

    private static boolean adShown(ActivityController<SplashActivity> splash) {
        // The ad counts as shown when the container's fragment is an AdPresentationFragment.
        return splash.get().getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof AdPresentationFragment;
    }

    /** Stops the activities and runs the looper past the process lifecycle's ON_STOP delay (700 ms). */
    private static void toBackground(ActivityController<?>... activities) {
        // Idling 1 s covers the 700 ms delay, so ON_STOP has reached the observers before the
        // caller continues.
        for (ActivityController<?> activity : activities) activity.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstLaunchRoute1OpensMainWithPaywall() throws Exception {
        // Route "1": the main intent carries showPaywall = true, the splash finishes, and
        // first_launch becomes false.
        Intent main = launch("1");
        assertTrue(main.getBooleanExtra("showPaywall", false));
        assertTrue(splash.get().isFinishing());
        assertFalse(prefs.getBoolean("first_launch", true));
        // Setting up MainActivity with that intent starts PaywallActivity with FROM = "app_start".
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent paywall = shadowOf(app).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("app_start", paywall.getStringExtra("FROM"));
    }

    @Test
    public void firstLaunchRoute2ShowsAppOpenAdThenMain() throws Exception {
        // With no server value, the XML default leads to the ad route: no paywall flag, an ad
        // fragment, and a recorded launch time.
        assertFalse(launch(null).getBooleanExtra("showPaywall", true));
        assertTrue(adShown(splash));
        assertTrue(prefs.getLong("time_launch", -1) > 0);
    }

    @Test
    public void firstLaunchOtherRouteRecordsLaunchTimeAndOpensMain() throws Exception {
        // "0" takes neither route: no paywall and no ad, but time_launch is still written.
        assertFalse(launch("0").getBooleanExtra("showPaywall", true));
        assertFalse(adShown(splash));
        assertTrue(prefs.getLong("time_launch", -1) > 0);
    }

    @Test
    public void laterLaunchWithinAdPauseOpensMainWithoutAd() throws Exception {
        // A later launch with time_launch set to now opens main with no paywall and no ad, even on
        // route "1".
        prefs.edit().putBoolean("first_launch", false).putLong("time_launch", System.currentTimeMillis()).commit();
        assertFalse(launch("1").getBooleanExtra("showPaywall", true));
        assertFalse(adShown(splash));
    }

    @Test
    public void premiumOrARatingCountSkipsTheAd() throws Exception {
        // The splash is only created and started. A premium purchase delivered now makes it start
        // MainActivity at once and store lcve_premium_lt.
        ActivityController<SplashActivity> paid = Robolectric.buildActivity(SplashActivity.class).create().start();
        BillingClientLifecycle.getInstance(app).purchases.setValue(Collections.singletonList(
                new Purchase("{\"productId\":\"lcve_premium_lt\",\"purchaseState\":1}", "")));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("lcve_premium_lt", false));
        // Purchases go back to null so the second half runs without premium.
        BillingClientLifecycle.getInstance(app).purchases.setValue(null);
        paid.pause().stop().destroy();
        // Without premium, a later launch with rate_count_main = 7 also skips the ad.
        prefs.edit().putBoolean("first_launch", false).putInt("rate_count_main", 7).commit();
        launch(null);
        assertFalse(adShown(splash));
    }

    @Test
    public void appOpenAdWaitsFourHoursThenReturnsWithTheApp() throws Exception {
        // Android's provider attaches the process lifecycle to this App (Robolectric runs none).
        // Only this App's AppLifeCycleObserver stays on it: earlier tests' Apps left theirs, and
        // the billing observer plays no part here.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The registry's private observer map is read by reflection to list every observer on the
        // process lifecycle.
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Map.Entry<LifecycleObserver, ?> e : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(lifecycle)) stale.add(e.getKey());
        // Every observer except this App's lifecycleObserver is removed.
        stale.remove(((App) app).lifecycleObserver);
        stale.forEach(lifecycle::removeObserver);
        // Resets the static flag in case an earlier test left it set.
        App.showingAd = false;
        // A rating count of 3 does not skip the ad, unlike 7 above.
        prefs.edit().putBoolean("first_launch", false).putInt("rate_count_main", 3).commit();

        // This test's first launch shows the ad; then the splash and main both go to the
        // background.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch(null)).setup();
        assertTrue(adShown(splash));
        toBackground(splash, main);
        // A launch just after finds time_launch freshly recorded, so no ad shows.
        ActivityController<SplashActivity> minuteLater = Robolectric.buildActivity(SplashActivity.class).setup();
        mainStarted();
        assertFalse(adShown(minuteLater));
        toBackground(minuteLater);

        // Backdating time_launch by 5 hours puts it past the four-hour wait.
        prefs.edit().putLong("time_launch", System.currentTimeMillis() - Duration.ofHours(5).toMillis()).commit();
        shadowOf(app).clearNextStartedActivities();
        // Restarting main brings the process to the foreground, and the App's observer starts
        // SplashActivity. Setting up that splash shows the ad again.
        main.restart();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        ActivityController<SplashActivity> adAgain = Robolectric.buildActivity(SplashActivity.class, back).setup();
        mainStarted();
        assertTrue(adShown(adAgain));
        // Back to the background (main was restarted, not resumed): a started process lifecycle
        // would start the observers of later tests' Apps.
        toBackground(adAgain);
        main.stop();
    }

    @Test
    public void isLastActivityCountsTheTopTask() {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // isLastActivity reads numActivities of the single top task: 2 gives false, 1 gives true.
        top.numActivities = 2;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        assertFalse(splash.get().isLastActivity());
        top.numActivities = 1;
        assertTrue(splash.get().isLastActivity());
    }
}
