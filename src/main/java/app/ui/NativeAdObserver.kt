/*
 * Reacts to a list value on the save-video screen. A non-empty list sets adShown and hides the ads
 * layout. A null or empty list starts a native ad load behind a shimmer placeholder and shows the
 * layout. The loaded ad goes to NativeAdRenderer together with the shared InterstitialManager and
 * the shimmer, while ShimmerAdListener receives the load's events.
 */
package app.ui

import android.view.View
import ads.nativead.InterstitialManager
import app.ui.MediaGlUtils.logDebug
import ads.nativead.NativeAdRenderer
import ads.nativead.ShimmerAdListener
import androidx.lifecycle.Observer
import com.caltefen.lcvideoeffects.R
import com.caltefen.lcvideoeffects.activity.SaveVideoActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions

class NativeAdObserver<T> constructor(val activity: SaveVideoActivity) : Observer<T> {
    override fun onChanged(list: T?) {
        // The value is cast to List, so T must be a list at runtime. For example, a list holding
        // one item sets adShown to true.
        activity.adShown = list != null && (list as List<*>).size > 0
        logDebug("premiumMode = " + activity.adShown)
        if (activity.adShown) {
            activity.findViewById<View>(R.id.adsLayout)?.visibility = View.GONE
        } else {
            // A shared manager is created on first need and reused afterwards.
            if (InterstitialManager.instance == null) {
                InterstitialManager.getInstance()
            }

            val instance = InterstitialManager.instance

            if (instance != null) {
                val shimmer =
                    activity.findViewById<ShimmerFrameLayout>(R.id.shimmer_container)
                shimmer.visibility = View.VISIBLE
                shimmer.startShimmer()

                // Video in the native ad starts with sound on.
                val videoOptions: VideoOptions =
                    VideoOptions.Builder()
                        .setStartMuted(false)
                        .build()

                val adOptions: NativeAdOptions =
                    NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

                val adUnit = activity.getString(R.string.admob_native)
                val builder =
                    AdLoader.Builder(activity, adUnit)
                        .forUnifiedNativeAd(NativeAdRenderer(instance, shimmer, activity))
                        .withAdListener(ShimmerAdListener(shimmer))
                        .withNativeAdOptions(adOptions)
                        .build()
                builder.loadAd(AdRequest.Builder().build())
            }
            // The layout is shown even when there is no manager instance and no load was started.
            activity.findViewById<View>(R.id.adsLayout)?.visibility = View.VISIBLE
        }
    }
}
