/*
 * Shows or hides the main banner ad on VideoListActivity whenever the observed list changes. A
 * non-empty list counts as premium mode and hides the banner. A null or empty list makes the
 * activity load a banner and then shows its view.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.VideoListActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public final class AdVisibilityObserver<T> implements Observer<T> {
    public final VideoListActivity activity;

    public AdVisibilityObserver(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        List items = (List) o;
        boolean premiumMode = (items != null) && (items.size() > 0);
        MediaGlUtils.logDebug("premiumMode = " + premiumMode);
        if (premiumMode) {
            View adBannerView = activity.findViewById(R.id.adsBannerMain);

            if (adBannerView != null) {
                adBannerView.setVisibility(View.GONE);
            }
        } else {
            // Only the non-premium branch requests an ad, and the activity is passed back to
            // loadBannerAd wrapped in a WeakReference.
            activity.loadBannerAd(new WeakReference<>(activity));
            View adBannerView = activity.findViewById(R.id.adsBannerMain);

            if (adBannerView != null) {
                adBannerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
