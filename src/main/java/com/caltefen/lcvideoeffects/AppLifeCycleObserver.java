/*
 * Listens to process lifecycle events and, on each ON_START when App.shouldShowAd allows it,
 * decides whether to refresh the app-open ad and shows SplashActivity. The prefetcher is reloaded
 * when its lastLoadTime is at least 4 h old. App.showingAd makes sure only one SplashActivity
 * launch happens until AppOpenAdPrefetcher resets the flag.
 */
package com.caltefen.lcvideoeffects;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.caltefen.lcvideoeffects.activity.SplashActivity;

import app.ads.AppOpenAdPrefetcher;

import java.util.Date;

public class AppLifeCycleObserver implements LifecycleObserver {

    /**
     * This must be the App instance, because onStart casts it to App without a check.
     */
    public final Context context;

    public AppLifeCycleObserver(Context context) {
        this.context = context;
    }

    /**
     * Runs each time the first activity of the process becomes visible, not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        Log.d("ON_START", "ON_START");

        final App app = (App)this.context;

        if (app.shouldShowAd()) {
            // Always true here, so SplashActivity is always asked to go on to the main screen
            // afterwards.
            Boolean shouldLaunchMain = true;

            AppOpenAdPrefetcher adPrefetcher = App.adPrefetcher;

            Date current = new Date();
            // Relies on App.adPrefetcher being set in App.onCreate. A lastLoadTime of 0 gives a
            // very large difference, so a load is triggered.
            Date loadTime = new Date(adPrefetcher.lastLoadTime);

            long dateDifference = (current.getTime() - loadTime.getTime()) / 1000;

            Log.d("AdPrefetcher", "dateDifference: " + dateDifference);
            Log.d("AdPrefetcher", "loadTime: " + adPrefetcher.lastLoadTime);
            long numSecondsPerHour = 3600;
            long numHours = 4;
            Log.d("AdPrefetcher", "numSecondsPerHour*numHours: " + (numSecondsPerHour * numHours));
            // 4 h × 3600 = 14400 s. Only an older lastLoadTime triggers a new load.
            boolean wasLoadTimeLessThanNHoursAgo = dateDifference < (numSecondsPerHour * numHours);

            if (!wasLoadTimeLessThanNHoursAgo) {
                Log.d("AdPrefetcher", "4 howrs test");

                // This check only decides whether to log. load is called below whether or not a
                // load is in progress.
                if (!App.adPrefetcher.isLoading()) {
                    Log.d("NoNetworkTest", "fetchAd after 4 howrs test ");

                }

                App.adPrefetcher.load(app);
            }

            // AppOpenAdPrefetcher sets showingAd back to false when the ad's turn ends.
            if (!App.showingAd) {
                Log.d("AdPrefetcher", "Will show ad.");

                App.showingAd = true;
                Log.d("NoNetworkTest", "isShowingAd set to true ");

                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // Application context, not from an Activity.
                Intent intent = new Intent(app, SplashActivity.class);
                intent.putExtra("launch_main", shouldLaunchMain);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(intent);

            } else {
                Log.d("NoNetworkTest", "isShowingAd is true ");
            }
        }
    }
}
