/*
 * Reacts to a changed purchase list. A non-empty list marks the user as premium, calls
 * updateAdsVisibility(true) and hides the main banner. Otherwise it launches a WatermarkSizeTask
 * in the editor view model's scope on the IO dispatcher and asks the activity to load ads.
 */
package app.ui;

import android.view.View;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AdsVisibilityObserver<T> implements Observer {
   public final VideoMainActivity activity;

   @Override
   public void onChanged(Object value) {
      Collection purchases = (List) value;
      // A null list counts the same as an empty one, so the user is treated as not premium.
      this.activity.isPremiumUser = purchases != null && !purchases.isEmpty();
      VideoMainActivity activity = this.activity;
      if (!activity.isPremiumUser) {
         VideoMainViewModel viewModel = activity.getEditorViewModel();
         Objects.requireNonNull(viewModel);
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new WatermarkSizeTask(viewModel, null));
         // The activity is passed only through a WeakReference, so the ad loading it starts does
         // not keep the activity reachable.
         this.activity.loadAds(new WeakReference<>(this.activity));
      } else {
         activity.updateAdsVisibility(true);
         View banner = this.activity.findViewById(R.id.adsBannerMain);
         if (banner != null) {
            // 8 is View.GONE, so the banner also gives up its layout space.
            banner.setVisibility(8);
         }
      }

   }

   public AdsVisibilityObserver(VideoMainActivity activity) {
      this.activity = activity;
   }
}
