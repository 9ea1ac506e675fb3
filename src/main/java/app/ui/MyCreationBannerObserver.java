/*
 * Sets the main ad banner's visibility on a MyCreation screen from the purchase list. Any purchase
 * hides it with GONE; no purchases show it, but only when an InterstitialManager instance exists.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.MyCreation;

import ads.nativead.InterstitialManager;

import java.util.List;
import java.util.Objects;

public final class MyCreationBannerObserver implements Observer {
   public final MyCreation activity;

   public MyCreationBannerObserver(MyCreation activity) {
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      MyCreation activity = this.activity;
      List purchases = (List) value;
      Objects.requireNonNull(activity);
      // 0 is View.VISIBLE, the value used when there are no purchases.
      int visibility = 0;
      View banner;
      if (purchases != null && purchases.size() > 0) {
         banner = activity.findViewById(R.id.adsBannerMain);
         visibility = 8;
      } else {
         if (InterstitialManager.getInstance() == null) {
            // With no purchases and no manager, the banner keeps whatever visibility it already
            // had.
            return;
         }

         banner = activity.findViewById(R.id.adsBannerMain);
      }
      banner.setVisibility(visibility);
   }
}
