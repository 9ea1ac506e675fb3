/*
 * Gives the app's activities a shared base: it loads and releases an adaptive banner ad into a
 * layout's shimmer and banner containers, sends analytics events and Crashlytics breadcrumbs,
 * opens the paywall, and routes a storage permission result to an overridable hook. loadBannerAd
 * fills the adView and bannerContainer fields, and releaseBannerAd later detaches and destroys
 * what they hold. Every lifecycle callback writes the activity's string form to both Crashlytics
 * and logcat. onResume also passes App.reloadInterstitial a delay that depends on whether the
 * app-open prefetcher is loading.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AppOpenAdPrefetcher
import com.caltefen.billinglib.ui.PaywallActivity
import com.caltefen.lcvideoeffects.App
import com.caltefen.lcvideoeffects.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

open class BaseActivity : AppCompatActivity() {
    /**
     * Created on first use, so an activity that never logs an event never fetches the
     * FirebaseAnalytics instance.
     */
    val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this)
    }

    var trace: Trace? = null
    /**
     * adView and bannerContainer are set by loadBannerAd and read by releaseBannerAd, which lets
     * the release reach the views that the load created.
     */
    var adView: AdView? = null
    var bannerContainer: LinearLayout? = null

    /**
     * The activity must hold views with the ids shimmer_container and banner_container. The
     * shimmer runs while the request is pending and is hidden whether the ad loads or fails, but
     * the banner container becomes visible only on success.
     */
    fun loadBannerAd(wActivity: WeakReference<Activity>) {
        val activity = wActivity.get()
        val shimmer = (activity?.findViewById<View>(R.id.shimmer_container) as ShimmerFrameLayout).apply {
            visibility = View.VISIBLE
            startShimmer()
        }

        bannerContainer = activity!!.findViewById<View>(R.id.banner_container) as LinearLayout

        try {
            val bannerId = activity.getString(R.string.admob_banner)

            // Clearing the container first means a repeated call replaces the previous AdView
            // instead of adding a second one beside it.
            bannerContainer?.removeAllViews()

            adView = AdView(activity.applicationContext)
            adView?.adUnitId = bannerId

            bannerContainer?.addView(adView)

            // The size is set before loadAd runs below, with the width taken from getAdSize.
            val adSize = getAdSize(activity)
            adView?.adSize = adSize

            adView?.apply {
                val adRequest: AdRequest = AdRequest.Builder().build()
                loadAd(adRequest)
            }

            adView?.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE

                    bannerContainer?.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    bannerContainer?.visibility = View.GONE

                    shimmer.stopShimmer()
                    shimmer.visibility = View.GONE
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Removes the listener first, so no shimmer or visibility update can arrive after the
     * container reference is dropped, then destroys the AdView. The adView field still points at
     * the destroyed view afterwards.
     */
    fun releaseBannerAd() {
        adView?.adListener = null
        bannerContainer?.removeAllViews()
        bannerContainer = null
        adView?.destroy()
    }

    /**
     * Converts the default display's width from pixels to dp, because the anchored adaptive size
     * takes a dp width. For example, 1080 px at density 2.75 gives 392.7, which is truncated to
     * 392.
     */
    fun getAdSize(activity: Activity): AdSize {
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Shows a one-button dialog whose OK opens this app's details page in system settings, and
     * returns the dialog so the caller can dismiss it.
     */
    fun showPermissionDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context).create()
        val message: String = getString(R.string.permisioin_denied)
        builder.setMessage(message)
        val okButtonStr: String = getString(android.R.string.ok)
        val buttonListener: DialogInterface.OnClickListener =
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package scheme with this app's package name makes the settings screen open
                // for this app.
                val uri = Uri.fromParts("package", this@BaseActivity.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        builder.setButton(
            DialogInterface.BUTTON_POSITIVE,
            okButtonStr,
            buttonListener
        )

        builder.show()
        return builder
    }

    /**
     * Logging runs in a coroutine on the IO dispatcher tied to lifecycleScope, so an event sent
     * while the activity is being destroyed may never be logged.
     */
    fun sendEvent(eventName: String, bundle: Bundle? = null) {
        lifecycleScope.launch(Dispatchers.IO) {
            Log.d("analytics", eventName)
            analytics.logEvent(eventName, bundle)
        }

    }

    /**
     * Sends the same text to logcat and, as a breadcrumb, to Crashlytics, which attaches
     * breadcrumbs to later crash reports.
     */
    fun logMessage(log: String) {
        Log.d("LogApp", log)
        FirebaseCrashlytics.getInstance().log(log)
    }

    /**
     * The from value builds the event name and also travels to PaywallActivity in the FROM extra.
     * For example, from "export" gives the event "paywall_show_export".
     */
    fun openPaywall(context: Context, from: String) {
        Log.d("analytics", "paywall_show_$from")
        sendEvent("paywall_show_$from")
        val intent = Intent(context, PaywallActivity::class.java)
        intent.putExtra("FROM", from)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseCrashlytics.getInstance().log("$this: onCreate")
        Log.d("screen", "$this: onCreate")
    }

    override fun onStart() {
        super.onStart()
        FirebaseCrashlytics.getInstance().log("$this: onStart")
        Log.d("screen", "$this: onStart")
    }

    override fun onResume() {
        super.onResume()
        FirebaseCrashlytics.getInstance().log("$this: onResume")
        Log.d("screen", "$this: onResume")

        // A null prefetcher gives a delay of 0, as does one whose isLoading is false. Only
        // isLoading true yields 17000.
        val ad = (App.getPrefetcherRef().get() as AppOpenAdPrefetcher?)
        App.reloadInterstitial(if (ad?.isLoading == true) 17 * 1_000L else 0)
    }

    override fun onPause() {
        super.onPause()
        FirebaseCrashlytics.getInstance().log("$this: onPause")
        Log.d("screen", "$this: onPause")
    }

    override fun onStop() {
        super.onStop()
        FirebaseCrashlytics.getInstance().log("$this: onStop")
        Log.d("screen", "$this: onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        FirebaseCrashlytics.getInstance().log("$this: onDestroy")
        Log.d("screen", "$this: onDestroy")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only a granted result for this request code calls onPermissionGranted; an empty result
        // array (an interrupted request) or a denial does nothing.
        when (requestCode) {
            STORAGE_PERMISSION_REQUEST_CODE_VIDEOMAIN -> if (grantResults.isNotEmpty()) {
                val grantResult = grantResults[0]
                if (grantResult == PackageManager.PERMISSION_GRANTED) onPermissionGranted()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Empty by default. Subclasses override it to continue after the request using
     * STORAGE_PERMISSION_REQUEST_CODE_VIDEOMAIN is granted.
     */
    open fun onPermissionGranted() {}

    companion object {
        /**
         * Only a permission request made with this same code reaches onPermissionGranted.
         */
        public val STORAGE_PERMISSION_REQUEST_CODE_VIDEOMAIN: Int = 52

        /**
         * JvmStatic and JvmOverloads let Java callers write BaseActivity.showToast(context, text)
         * and get the short duration by default.
         */
        @JvmStatic
        @JvmOverloads
        fun showToast(context: Context, text: String, duration: Int = Toast.LENGTH_SHORT) {
            Toast.makeText(context, text, duration).show()
        }
    }
}
