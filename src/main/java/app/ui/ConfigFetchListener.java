/*
 * Completion listener for a task on the splash screen. Unless a launch is already pending, it logs
 * whether the task succeeded, clears the activity's handler and moves on with launchNext.
 */
package app.ui;

import android.util.Log;

import com.caltefen.lcvideoeffects.activity.SplashActivity;

public final class ConfigFetchListener implements e.i.b.d.k.d_2 {
   public final SplashActivity activity;

   @Override
   public final void a(e.i.b.d.k.i_2 task) {
      SplashActivity activity = this.activity;
      if (!activity.launchPending) {
         try {
            Log.i("SplashActivity",
                  task.n() ? "Config params updated: " + ((Boolean) task.j()).booleanValue() : "Config params failed");
            // Passing null removes every queued callback and message, so nothing already posted to
            // this handler runs after this launch.
            activity.handler.removeCallbacksAndMessages(null);
            activity.launchNext();
         } catch (Exception ex) {
            Log.i("SplashActivity", ex.getMessage());
            ex.printStackTrace();
         }
      }

   }

   public ConfigFetchListener(SplashActivity activity) {
      this.activity = activity;
   }
}
