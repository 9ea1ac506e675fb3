/*
 * Splash-screen observer of the purchase list. A non-empty list sets mainShown, saves it under
 * "lcve_premium_lt" and opens the main activity with FALSE. An empty or null list saves false and
 * opens nothing.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.caltefen.lcvideoeffects.activity.SplashActivity;

import java.util.List;
import java.util.Objects;

public final class PremiumStatusObserver implements Observer {
   public final SplashActivity activity;

   @Override
   public final void onChanged(Object value) {
      SplashActivity activity = this.activity;
      List purchases = (List) value;
      Objects.requireNonNull(activity);
      activity.mainShown = purchases != null && purchases.size() > 0;
      // apply writes the preference asynchronously, so the main thread is not blocked.
      activity.prefs.edit().putBoolean("lcve_premium_lt", activity.mainShown).apply();
      if (activity.mainShown) {
         activity.openMainActivity(Boolean.FALSE);
      }

   }

   public PremiumStatusObserver(SplashActivity activity) {
      this.activity = activity;
   }
}
