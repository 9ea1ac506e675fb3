/*
 * Runs App under Robolectric and checks what its startup leaves behind: an InterstitialManager
 * holding the admob_interstitial string, an ad prefetcher, and an ANRWatchDog thread that logs an
 * ANRError under the FirebaseCrashlytics tag. A second test sets stored preferences and reads
 * app.shouldShowAd() after each change. reset() clears the static fields these tests touch, so
 * nothing one test sets carries into the next.
 */
package com.caltefen.lcvideoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import ads.nativead.InterstitialManager;

import java.util.Comparator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void reset() {
        // Both fields are static, so they outlive the App instance of the test that set them.
        App.showingAd = false;
        InterstitialManager.instance = null;
    }

    @Test
    public void onCreateRunsToItsEndAndAnAnrReachesCrashlytics() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        InterstitialManager manager = InterstitialManager.getInstance();
        // The getString value has to equal the string the manager's interstitial holds, which
        // shows onCreate reached the ad setup.
        assertEquals(app.getString(R.string.admob_interstitial), manager.interstitialAd.a.f);
        assertTrue(manager.interstitialAd.a.b());
        assertNotNull(App.adPrefetcher);
        // The watchdog, started last, is the newest; those of earlier apps are stopped.
        ANRWatchDog watchdog = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ANRWatchDog)
                .map(t -> (ANRWatchDog) t).max(Comparator.comparingLong(Thread::getId)).get();
        // Without this, an older app's watchdog could log the ANRError and pass the test for a
        // watchdog that never ran in this app.
        Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ANRWatchDog && t != watchdog).forEach(Thread::interrupt);
        // The main looper is not run, so the watchdog's tick stays pending and it reports an ANR.
        boolean reported = false;
        // Polls at most 100 times at 100 ms, so the report has about 10 s to appear.
        for (int i = 0; i < 100 && !reported; i++) {
            Thread.sleep(100);
            reported = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.throwable instanceof ANRError);
        }
        // Checked after the loop, so the watchdog is still running after it has reported.
        assertTrue(watchdog.isAlive());
        assertTrue(reported);
    }

    @Test
    public void adIsDueOnlyForUnpaidUsersFourHoursAfterLaunchAndNotRightAfterATimeOut() {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long hour = 3600_000;
        // A lifetime premium flag alone is enough for shouldShowAd() to be false.
        prefs.edit().putBoolean("lcve_premium_lt", true).commit();
        assertFalse(app.shouldShowAd());
        // clear() also drops the premium flag; a timeout 300,000 ms (5 min) ago still gives no ad.
        prefs.edit().clear().putLong("time_out", now - 300_000).commit();
        assertFalse(app.shouldShowAd());
        // Launch 5 h ago (18,000,000 ms) and a timeout 900,000 ms (15 min) ago: now the ad is due.
        prefs.edit().putLong("time_launch", now - 5 * hour).putLong("time_out", now - 900_000).commit();
        assertTrue(app.shouldShowAd());
    }
}
