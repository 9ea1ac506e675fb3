/*
 * Drives MainActivity under Robolectric to check three things: where each home card leads, when
 * the rating prompt appears, and how a premium purchase changes the ad views. Each test builds its
 * own activity. The rating and premium tests read the SharedPreferences file named by the app_name
 * string, which is where MainActivity's counters and premium flag are checked.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.billinglib.ui.PaywallActivity;
import com.caltefen.lcvideoeffects.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen: its cards, the rating prompt, and premium hiding the ad views and marking lcve_premium_lt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rate_count_main, show_time and lcve_premium_lt keys live in this file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);

    @Test
    public void eachCardStartsItsScreenOrStorePage() {
        // Storage read permission is granted first, so the createVideo card starts its screen
        // instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The two arrays are parallel, so index i pairs a card with what it opens. The first four
        // entries are in-app activities; the last three are package ids whose store pages open.
        int[] cards = {R.id.action_item_setting, R.id.projects, R.id.createVideo, R.id.unlimited,
                R.id.belriNo, R.id.loveCalendar, R.id.heardMatch};
        String[] opens = {SettingsActivity.class.getName(), MyCreation.class.getName(), VideoListActivity.class.getName(),
                PaywallActivity.class.getName(), "com.caltefen.belrino", "com.caltefen.lovetracker", "com.caltefen.match3hearts"};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // Idling runs any click handling posted to the main thread before the started intent
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Indices 0 to 3 compare the started component class. Indices 4 to 6 expect an intent
            // aimed at the store app package, with the details URL built from the package id.
            if (i < 4) {
                assertEquals(opens[i], next.getComponent().getClassName());
            } else {
                assertEquals("com.android.vending", next.getPackage());
                assertEquals("https://play.google.com/store/apps/details?id=" + opens[i], next.getDataString());
            }
            // Only the paywall card (index 3) must pass FROM = "main_screen".
            if (i == 3) assertEquals("main_screen", next.getStringExtra("FROM"));
        }
    }

    @Test
    public void ratingPromptShowsOnItsCountsOnceAnHourHasPassed() {
        // show_time is stored in seconds, so now is converted before the case offsets are
        // subtracted.
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // {count before, seconds since show_time, new session, prompt shown, count after}
        long[][] cases = {{7, 60, 1, 0, 7}, {7, 3700, 1, 1, 8}, {8, 3700, 1, 0, 9}, {9, 3700, 0, 0, 9}};
        // Tracing the cases: count 7 at 60 s shows nothing and stays 7. Count 7 past the hour in a
        // new session shows the prompt and becomes 8. Count 8 goes to 9 with no prompt. Count 9
        // outside a new session stays 9.
        for (long[] c : cases) {
            // commit, not apply, so the values are written before the activity reads them.
            prefs.edit().putInt("rate_count_main", (int) c[0]).putLong("show_time", now - c[1]).commit();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class).putExtra("new_session", c[2] == 1)).setup();
            assertEquals(c[3] == 1, main.get().getSupportFragmentManager().findFragmentByTag("RatingDialogFragment") != null);
            assertEquals(c[4], prefs.getInt("rate_count_main", 0));
            // Each case is torn down so the next starts with a fresh fragment manager.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void premiumHidesTheAdViewsAndIsMarked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(app);
        // An empty purchase list gives the non-premium layout, with the banner and the unlimited
        // card visible.
        billing.purchases.setValue(Collections.emptyList());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adsBannerMain).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.unlimited).getVisibility());
        // setValue delivers synchronously to the resumed activity's observers, so the next lines
        // already see the premium state from purchaseState 1 for lcve_premium_lt.
        billing.purchases.setValue(Collections.singletonList(
                new Purchase("{\"productId\":\"lcve_premium_lt\",\"purchaseState\":1}", "")));
        assertEquals(View.GONE, main.findViewById(R.id.adsBannerMain).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.unlimited).getVisibility());
        // separator2 stays visible even while the cards beside it are gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.separator2).getVisibility());
        assertTrue(prefs.getBoolean("lcve_premium_lt", false));
    }
}
