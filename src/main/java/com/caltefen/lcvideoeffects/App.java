/*
 * Application class that wires billing, ads and ANR reporting when the process starts. onCreate
 * registers BillingClientLifecycle and AppLifeCycleObserver on the process lifecycle. It then runs
 * the Mobile Ads settings setup, sets the request configuration and the interstitial unit ID, and
 * starts the interstitial and rewarded loads. Last, it creates the shared AppOpenAdPrefetcher and
 * starts an ANRWatchDog. The static showingAd and adPrefetcher fields are shared with
 * AppLifeCycleObserver, which reads shouldShowAd on each foreground start.
 */
package com.caltefen.lcvideoeffects;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.caltefen.billinglib.BillingClientLifecycle;
import com.github.anrwatchdog.ANRWatchDog;

import ads.nativead.InterstitialAdListener;
import ads.nativead.InterstitialManager;
import ads.nativead.RewardedAdCallback;
import ads.nativead.RewardedLoadCallback;
import app.belrino.core.CrashReporter;
import app.belrino.core.MobileAdsStatusLogger;
import app.ads.AppOpenAdPrefetcher;
import e.i.b.d.a.r;
import e.i.b.d.a.w.d_2;
import e.i.b.d.d.k_2;
import e.i.b.d.e.b_2;
import e.i.b.d.g.a.am;
import e.i.b.d.g.a.bb;
import e.i.b.d.g.a.e0;
import e.i.b.d.g.a.ej;
import e.i.b.d.g.a.fo2;
import e.i.b.d.g.a.fp2;
import e.i.b.d.g.a.hb;
import e.i.b.d.g.a.ip2;
import e.i.b.d.g.a.jp2;
import e.i.b.d.g.a.lp2;
import e.i.b.d.g.a.mp2;
import e.i.b.d.g.a.np2;
import e.i.b.d.g.a.o0;
import e.i.b.d.g.a.op2;
import e.i.b.d.g.a.wl2;
import e.i.b.d.g.a.xm2;
import e.i.b.d.g.a.yi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class App extends Application {

    /**
     * Set to true by AppLifeCycleObserver before it launches SplashActivity, and checked there so
     * that one start does not launch a second splash.
     */
    public static boolean showingAd = false;

    public BillingClientLifecycle billingLifecycle;

    public AppLifeCycleObserver lifecycleObserver;

    /**
     * Null until onCreate runs. Readers such as AppLifeCycleObserver rely on it being set.
     */
    public static AppOpenAdPrefetcher adPrefetcher;

    /**
     * Asks for a new interstitial load only when the last load is older than 14,400,000 ms, which
     * is 4 h as the log says. For example, a lastLoadTime taken 5 h ago passes, and one taken 3 h
     * ago returns without doing anything.
     */
    public static void reloadInterstitial(long nextTry) {

        if (InterstitialManager.getInstance() != null) {

            InterstitialManager manager = InterstitialManager.getInstance();

            if (InterstitialManager.lastLoadTime < System.currentTimeMillis() - 14400000) {

                if (manager.interstitialAd != null) {

                    Log.d("LogApp", "reloadInterstitialAd after 4 hours");

                    // A nextTry of exactly 17000 always schedules with 101. Any other value
                    // schedules with 0, and only while retryCount is 0, so a retry already in
                    // progress is not restarted.
                    if (nextTry == 17000) {
                        manager.scheduleLoad(101);
                    } else if (manager.retryCount == 0) {
                        manager.scheduleLoad(0);
                    }
                } else {
                    Log.d("LogApp", "mPublisherInterstitialAd null");
                }
            }
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The billing observer is added before the ads setup, so billing connects on the first
        // ON_START of the process.
        billingLifecycle = BillingClientLifecycle.getInstance(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(billingLifecycle);

        lifecycleObserver = new AppLifeCycleObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // Mobile Ads SDK initialization
        MobileAdsStatusLogger statusLogger = MobileAdsStatusLogger.INSTANCE;
        mp2 settingManager = mp2.e();
        // All checks and writes to the settings manager's flags happen under its lock.
        // statusLogger is either queued, called at once, or queued while initialization starts,
        // depending on which flag is already set.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                mp2.e().a_4.add(statusLogger);
            } else if (settingManager.e_4) {
                statusLogger.a(settingManager.a());
            } else {
                settingManager.d = true;
                mp2.e().a_4.add(statusLogger);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (bb.b == null) {
                        bb.b = new bb();
                    }
                    bb.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.t1(settingManager.new a(null));
                    settingManager.c.H2(new hb());
                    settingManager.c.initialize();
                    fo2 adsManager = settingManager.c;
                    lp2 initCallback = new lp2(settingManager, this);
                    adsManager.I6(null, new b_2<>(initCallback));
                    o0.a(this);
                    e0<Boolean> flag = o0.a3;
                    // When the flag is off and the string from settingManager.b() does not end in
                    // "0", setup falls back to the path described by the logged message and posts
                    // statusLogger to run separately.
                    if (!xm2.j.f.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        k_2.h3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new np2(settingManager);
                        am.b.post(new op2(settingManager, statusLogger));
                    }
                } catch (RemoteException e) {
                    k_2.T2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        InterstitialManager manager = InterstitialManager.getInstance();

        List<String> testDeviceIds = Arrays.asList("E201E09D4982D376F11195A7B43CDB79");
        ArrayList<String> deviceIdList = new ArrayList<>();
        // The list is built new, so the configuration holds only the IDs listed above it.
        deviceIdList.clear();
        if (testDeviceIds != null) {
            deviceIdList.addAll(testDeviceIds);
        }
        r configuration = new r(-1, -1, null, deviceIdList, null);
        mp2 configManager = mp2.e();
        k_2.f(true, "Null passed to setRequestConfiguration.");
        // The configuration is swapped under the same lock that the initialization block uses.
        synchronized (configManager.b) {
            configManager.g = configuration;
        }

        manager.interstitialAd = new d_2(this);
        String interstitialUnitId = getString(R.string.admob_interstitial);
        jp2 interstitialLoader = manager.interstitialAd.a;
        // The interstitial unit ID can be set only once. A second assignment throws
        // IllegalStateException, which would crash app startup.
        if (interstitialLoader.f != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        interstitialLoader.f = interstitialUnitId;

        if (manager.interstitialAd != null) {

            InterstitialAdListener eventListener = new InterstitialAdListener(manager);

            manager.interstitialAd.a.c(eventListener);
        }

        // The rewarded listener is attached only if an earlier setup has already created
        // rewardedAd.
        if (manager.rewardedAd != null) {
            manager.rewardedAd.a(new RewardedAdCallback(manager));
        }

        // The interstitial load starts only after the unit ID and listener are set, so load events
        // reach InterstitialAdListener.
        manager.loadAd(manager.interstitialAd);

        ip2 requestBuilder = new ip2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        fp2 request = new fp2(requestBuilder);
        String rewardedUnitId = getString(R.string.admob_rewarded);
        RewardedLoadCallback loadCallback = new RewardedLoadCallback(manager);
        // Each of these checks rejects a null argument before the rewarded loader is built.
        k_2.p(this, "Context cannot be null.");
        k_2.p(rewardedUnitId, "AdUnitId cannot be null.");
        k_2.p(loadCallback, "LoadCallback cannot be null.");
        yi rewardedLoader = new yi(this, rewardedUnitId);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The rewarded request goes out with RewardedLoadCallback, so a failed remote call is
            // only logged and startup goes on.
            rewardedLoader.a.U2(wl2.a(rewardedLoader.b, request), new ej(loadCallback, rewardedLoader));
        } catch (RemoteException e) {
            k_2.b3("#007 Could not call remote method.", e);
        }
        // Created after the ad setup. Any ON_START that reads adPrefetcher before this line would
        // find it null.
        adPrefetcher = new AppOpenAdPrefetcher();

        ANRWatchDog watchdog = new ANRWatchDog();
        watchdog.setANRListener(CrashReporter.INSTANCE);
        watchdog.setLogThreadsWithoutStackTrace(true);
        watchdog.setReportThreadNamePrefix("APPLC:");
        // Only main-thread stalls are reported to CrashReporter. Other threads appear with the
        // given name prefix and without stack traces.
        watchdog.setReportMainThreadOnly();
        watchdog.start();
    }

    /**
     * Each call wraps the current static value in a new WeakReference, which holds null if
     * onCreate has not run yet.
     */
    public static WeakReference<AppOpenAdPrefetcher> getPrefetcherRef() {
        return new WeakReference<>(adPrefetcher);
    }

    /**
     * Returns false for lifetime-premium users and for 600 s after the saved "time_out". Otherwise
     * it returns true on the first launch, when "time_launch" is missing, or once 4 h have passed
     * since "time_launch". For example, a launch 5 h ago and a time_out 20 min ago give 18000 ≥
     * 14400, so the result is true.
     */
    public boolean shouldShowAd() {
        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        boolean premium = sp.getBoolean("lcve_premium_lt", false);
        if (premium) return false;

        long savedTimeLaunch = sp.getLong("time_launch", -1);
        long savedTimeOut = sp.getLong("time_out", -1);
        Date current = new Date(System.currentTimeMillis());

        if (savedTimeOut != -1) {
            Date timeOutDate = new Date(savedTimeOut);
            long dateDifferenceOut = (current.getTime() - timeOutDate.getTime()) / 1000;
            // A time_out stored in the future gives a negative difference, which also counts as
            // within 600 s.
            if (dateDifferenceOut <= 600) {
                return false;
            }
        }

        Date startDate;
        if (savedTimeLaunch != -1) {
            startDate = new Date(savedTimeLaunch);
        } else {
            // With no saved launch time the difference is 0, but the savedTimeLaunch == -1 test
            // below still returns true.
            startDate = current;
        }
        long numSecondsPerHour = 3600;
        long dateDifference = (current.getTime() - startDate.getTime()) / 1000;

        return savedTimeLaunch == -1 || dateDifference >= numSecondsPerHour * 4;
    }

}
