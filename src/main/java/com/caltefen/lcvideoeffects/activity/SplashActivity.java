/*
 * Runs the splash screen: it shows a SplashFragment, watches purchases, records whether this is
 * the first launch, sets up remote config and schedules a delayed launch. launchNext then picks
 * the next screen. That screen is either an ad fragment from createMainFragment or MainActivity
 * with or without the paywall flag. If launchNext runs while the activity is not resumed, it only
 * sets viewModel.handled and returns, and onResume calls it again. The fields firstLaunch,
 * appStarted, mainShown and viewModel.handled carry state between these calls.
 */
package com.caltefen.lcvideoeffects.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.lifecycle.Lifecycle;

import app.livedata.EventViewModel;
import app.ui.ConfigFetchListener;
import app.ui.PremiumStatusObserver;
import app.ui.SplashFragment;
import app.ui.SplashLaunchRunnable;
import app.ads.AdPresentationFragment;
import ads.nativead.RetryingAdLoader;
import app.ads.AppOpenAdPrefetcher;
import e.i.d.m.i_2;
import e.i.d.z.k_2;
import e.i.d.z.p;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    /**
     * Obtained through ViewModelProvider, so its handled flag survives activity recreation such as
     * rotation.
     */
    public EventViewModel viewModel;

    public k_2 remoteConfig;
    /**
     * When true, createMainFragment skips the ad branch and goes straight to opening or finishing.
     */
    public boolean mainShown = false;
    public boolean launchPending = false;
    public Handler handler;
    public LiveData<List<Purchase>> purchases;

    public FirebaseAnalytics analytics;
    public SharedPreferences prefs;
    /**
     * When true, launchNext ignores the remote "app_start" value and uses "2".
     */
    public boolean appStarted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate.
        handler = new Handler();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This placeholder occupies main_container until launchNext replaces it with the ad
        // fragment.
        transaction.add(R.id.main_container, new SplashFragment(), null);
        transaction.commit();
        analytics = FirebaseAnalytics.getInstance(this);
        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        if (this.getApplication() != null) {
            try {
                // The cast throws ClassCastException if the application is not an App, and the
                // catch below handles that.
                purchases = BillingClientLifecycle.getInstance(((App) getApplication())).purchases;
                // Observing with this activity as owner ties the observer to its lifecycle.
                purchases.observe(this, new PremiumStatusObserver(this));
            } catch (ClassCastException e) {
                i_2.a().b("Splash screen: " + e.getMessage());
            }
        }

        // The flag is read before it is overwritten, so only the first onCreate after install sees
        // true, and every later one sees false.
        firstLaunch = prefs.getBoolean("first_launch", true);
        prefs.edit().putBoolean("first_launch", false).apply();

        remoteConfig = k_2.c();
        // The builder receives 3600 seconds (TimeUnit.HOURS.toSeconds(1)) and 6.
        p.b_2 configSettings =
                new p.b_2()
                        .c(TimeUnit.HOURS.toSeconds(1))
                        .b(6L);
        // Apply the settings on the remote config executor
        e.i.b.d.d.k_2.d(remoteConfig.c, new e.i.d.z.a(remoteConfig, configSettings.a()));
        remoteConfig.e(R.xml.remote_config_defs);
        remoteConfig.a().b(new ConfigFetchListener(this));
        // 11000 ms means the launch runnable fires 11 seconds after creation.
        handler.postDelayed(new SplashLaunchRunnable(this), 11000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a launch that launchNext deferred because the activity was not resumed at the
        // time.
        if (viewModel.handled) {
            Log.i("SplashActivity", "calledLaunchCas");
            launchNext();
        }
    }

    public boolean firstLaunch = false;

    public final void launchNext() {
        launchPending = true;
        String appStart;
        if (appStarted) {
            appStart = "2";
        } else {
            appStart = remoteConfig.d("app_start");
        }
        Log.i("SplashActivity", "appStart" + appStart);
        // The deferral happens at most once: a first call while paused sets handled and returns,
        // and any later call proceeds even if the activity is still not resumed.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED && !viewModel.handled) {
            Log.i("SplashActivity", "current state = " + getLifecycle().getCurrentState());
            viewModel.handled = true;
            return;
        }
        Fragment f = null;
        // A returning user always goes through createMainFragment, whatever the app_start value.
        if (!firstLaunch) {
            f = createMainFragment(false);
        } else {
            if (analytics != null) {
                analytics.a("first_start", null);
            }
            Log.i("SplashActivity", "lanchCase()");
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            if (appStart.equals("1")) {
                new RetryingAdLoader(this, getString(R.string.admob_interstitial));
                if (analytics != null)
                    analytics.a("paywall_show", null);
                openMainActivity(true);
            } else if (appStart.equals("2")) {
                f = createMainFragment(false);
            } else {
                SharedPreferences.Editor prefsEditor = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).edit();
                // The Date wrapper returns the same millisecond value as
                // System.currentTimeMillis().
                prefsEditor.putLong("time_launch", (new Date(System.currentTimeMillis())).getTime());
                prefsEditor.apply();
                openMainActivity(false);
            }

        }
        // f is null whenever MainActivity was opened or the activity finished, so no transaction
        // runs on a finishing activity.
        if (f != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.main_container, f);
            ft.commit();
        }
    }

    /**
     * Returns an AdPresentationFragment only when the app allows ads, mainShown is false and
     * rate_count_main is not 1, 7 or 15. For example, a count of 7 skips the ad. Otherwise it
     * opens MainActivity or finishes, and returns null.
     */
    public final Fragment createMainFragment(boolean showSubscription) {
        Fragment f;
        AppOpenAdPrefetcher appOpenAdPrefetcher = null;
        App application = (App) (getApplication());
        if (application.shouldShowAd() && !mainShown) {
            SharedPreferences prefs = getSharedPreferences(this.getString(R.string.app_name), MODE_PRIVATE);
            int rateCount = prefs.getInt("rate_count_main", 0);
            boolean skipAd = rateCount == 1 || rateCount == 7 || rateCount == 15;
            if (!skipAd) {
                Log.i("SplashActivity", "lanchCase() 2.1.2");
                appOpenAdPrefetcher = App.getPrefetcherRef().get();

                // A new load starts only when the prefetcher reports it is not already loading.
                if (!appOpenAdPrefetcher.isLoading()) {
                    Log.i("SplashActivity", "lanchCase() 2.1.2 getAdPrefetcher()");
                    appOpenAdPrefetcher.load(application);
                }
                f = new AdPresentationFragment();
                Bundle b = new Bundle();
                // The showSubscription argument is passed under the key "show_onboarding".
                b.putBoolean("show_onboarding", showSubscription);
                isLastActivity();
                b.putBoolean("launch_main", isLastActivity());
                f.setArguments(b);
                return f;
            }
        }
        Log.i("SplashActivity", "lanchCase() 2.1.3");
        // If the splash is the only activity, finishing would leave the task empty, so
        // MainActivity is opened instead. Otherwise finishing returns to the activity below.
        if (isLastActivity()) {
            openMainActivity(false);
        } else {
            finish();
        }
        return null;
    }

    /**
     * True when the top task holds at most one activity. An empty task list throws and ends in the
     * catch.
     */
    public final boolean isLastActivity() {
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Index 0 is the most recent task, and the call asks for at most 10 tasks.
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(10);
            if (tasks.get(0).numActivities > 1) {
                // Ignore the Samsung launcher task below this one
                if (tasks.size() > 1 && tasks.get(1).baseActivity.getClassName().equals("com.sec.android.app.launcher.activities.LauncherActivity")) {
                    tasks.remove(1);
                }
                Log.i("dddd", "This is last activity in the stack");
            }
            return tasks.get(0).numActivities <= 1;
        } catch (Exception e) {
            // Treat as last activity if the task list can't be read
            return true;
        }
    }

    public final void openMainActivity(Boolean showSubscription) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showPaywall", showSubscription);
        // finish() follows at once, so the splash does not stay behind MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
