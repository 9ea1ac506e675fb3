/*
 * Runnable on the splash screen that logs "launchedToggle", marks the app started unless a launch
 * is already pending, and then calls launchNext.
 */
package app.ui;

import android.util.Log;

import com.caltefen.lcvideoeffects.activity.SplashActivity;

import java.util.Objects;

public final class SplashLaunchRunnable implements Runnable {
   public final SplashActivity activity;

   @Override
   public final void run() {
      SplashActivity activity = this.activity;
      Objects.requireNonNull(activity);
      Log.i("SplashActivity", "launchedToggle");
      // With launchPending set, appStarted is left as it was, but launchNext still runs.
      if (!activity.launchPending) {
         activity.appStarted = true;
      }

      activity.launchNext();
   }

   public SplashLaunchRunnable(SplashActivity activity) {
      this.activity = activity;
   }
}
