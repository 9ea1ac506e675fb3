/*
 * Takes a native ad that the ads SDK has finished loading, makes it the current ad in the shared
 * InterstitialManager, and shows it in the activity's ad placeholder. The load callback stops and
 * hides the shimmer loading view, destroys the ad the holder was keeping, and stores the new one.
 * It then inflates the native ad layout, binds each asset to its view, and swaps the result into
 * the placeholder. If the activity has no placeholder, the ad stays in the holder but is not
 * shown.
 */
package ads.nativead

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.caltefen.lcvideoeffects.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Registered as the SDK's loaded listener, so it is called once for each ad that finishes loading.
 */
class NativeAdRenderer(
        private val holder: InterstitialManager,
        private val shimmerLayout: ShimmerFrameLayout,
        private val activity: Activity): UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd) {
        // Destroy existing ad
        holder.nativeAd?.destroy()

        // The loading effect ends whether or not a placeholder exists, because this runs before
        // the null check.
        shimmerLayout.stopShimmer()
        shimmerLayout.visibility = View.GONE

        // The ad is stored before the placeholder lookup, so the holder still owns it and can
        // destroy it later when there is nothing to show it in.
        holder.nativeAd = ad

        val placeholder = activity.findViewById<FrameLayout?>(R.id.fl_adplaceholder)
        if (placeholder == null) {
            return
        } else {
            placeholder.visibility = View.VISIBLE
            // With a null root, the layout root's own layout attributes are ignored, and addView
            // on the placeholder supplies the params at the end.
            val nativeAdView: UnifiedNativeAdView = activity.layoutInflater.inflate(R.layout.native_admob_ad, null) as UnifiedNativeAdView

            // Each asset view is registered here so the SDK knows which view holds which asset,
            // and this must happen before setNativeAd.
            nativeAdView.mediaView = nativeAdView.findViewById(R.id.ad_media)
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)
            nativeAdView.priceView = nativeAdView.findViewById(R.id.ad_price)
            nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
            nativeAdView.storeView = nativeAdView.findViewById(R.id.ad_store)
            nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser)

            (nativeAdView.headlineView as TextView).text = ad.headline

            // Missing optional text assets use INVISIBLE, which keeps their space so the layout
            // does not shift.
            if (ad.body == null) {
                nativeAdView.bodyView.visibility = View.INVISIBLE
            } else {
                nativeAdView.bodyView.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView).text = ad.body
            }

            if (ad.callToAction == null) {
                nativeAdView.callToActionView.visibility = View.INVISIBLE
            } else {
                nativeAdView.callToActionView.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = ad.callToAction
            }

            // The icon uses GONE instead, so its space collapses when the ad has no icon.
            if (ad.icon == null) {
                nativeAdView.iconView.visibility = View.GONE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(ad.icon.drawable)
                nativeAdView.iconView.visibility = View.VISIBLE
            }

            if (ad.price == null) {
                nativeAdView.priceView.visibility = View.INVISIBLE
            } else {
                nativeAdView.priceView.visibility = View.VISIBLE
                (nativeAdView.priceView as TextView).text = ad.price
            }

            if (ad.store == null) {
                nativeAdView.storeView.visibility = View.INVISIBLE
            } else {
                nativeAdView.storeView.visibility = View.VISIBLE
                (nativeAdView.storeView as TextView).text = ad.store
            }

            if (ad.starRating == null) {
                nativeAdView.starRatingView.visibility = View.INVISIBLE
            } else {
                (nativeAdView.starRatingView as RatingBar).rating = ad.starRating.toFloat()
                nativeAdView.starRatingView.visibility = View.VISIBLE
            }

            if (ad.advertiser == null) {
                nativeAdView.advertiserView.visibility = View.INVISIBLE
            } else {
                (nativeAdView.advertiserView as TextView).text = ad.advertiser
                nativeAdView.advertiserView.visibility = View.VISIBLE
            }

            // Called after every view is registered and filled, so the SDK binds the ad to the
            // finished view.
            nativeAdView.setNativeAd(ad)

            // Clearing the placeholder first means only one ad view is ever attached, even when
            // several ads load in turn.
            placeholder.removeAllViews()
            placeholder.addView(nativeAdView)
        }
    }

}
