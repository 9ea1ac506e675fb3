/*
 * MainActivity is the app's home screen. It wires its cards to settings, saved projects, the video
 * editor, a paywall and three Play Store listings, and it asks for storage permission before the
 * editor's video list opens. On each new session it advances a rating counter, and it checks Play
 * services and the cached push token. It turns notification extras into a promo dialog. onCreate
 * must assign handler before onResume posts the shake loop, and onPause removes that loop again;
 * the editShake count in prefs is read by the loop and raised by openVideoList.
 */
package com.caltefen.lcvideoeffects.activity

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.app.NotificationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.caltefen.billinglib.BillingClientLifecycle
import com.caltefen.lcvideoeffects.App
import com.caltefen.lcvideoeffects.R
import com.caltefen.lcvideoeffects.utils.AutoSizeTextView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.FirebaseMessaging

import app.ui.BaseActivity
import app.ui.PremiumStateObserver
import app.ui.PushTokenListener
import app.ui.PremiumDialogCallback
import app.download.PromoBannerFragment
import app.download.DownloadHolder
import app.media.Permissions
import app.rating.RateAppDialogFragment
import push.fcm.FcmTokenRegistrar

import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity() {
    @JvmField var autoSizeViews = ArrayList<AutoSizeTextView>()

    /**
     * Lazy, so the file is opened on first use rather than at construction. It is named after the
     * app name string, the same file that handleNotificationIntent and the rating check open
     * directly.
     */
    private val prefs: SharedPreferences by lazy {
        getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
    }

    fun getAppPrefs(): SharedPreferences {
        return prefs
    }

    /**
     * Assigned as the last step of onCreate. onResume and onPause use it, so touching it before
     * onCreate finishes throws UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler

    // Shakes the editor card every three seconds until the editor has been opened twice.
    private val shakeRunnable = object : Runnable {
        override fun run() {
            // openVideoList raises editShake to at most 2, so once it reaches 2 the animation
            // stops for good.
            if (getAppPrefs().getInt("editShake", 0) < 2){
                editorCard?.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@MainActivity,
                        R.anim.shake
                    )
                )
            }
            // The repost happens whether or not the card shook, so the loop runs the whole time
            // the activity is resumed; only removeCallbacks in onPause ends it.
            handler.postDelayed(this, 3000)
        }
    }

    /**
     * Holds the id of the last notification handled, with -1 meaning none yet. A repeat of the
     * same id is ignored.
     */
    private var notifId = -1

    /**
     * Called from onResume and onNewIntent. It first makes sure the DownloadHolder singleton
     * exists, then shows the promo dialog at most once for each new notifid.
     */
    fun handleNotificationIntent(intent: Intent){
        val appContext = applicationContext
        if (DownloadHolder.instance == null){
            DownloadHolder.instance = DownloadHolder(appContext)
        }
        val notifIntent = intent.getIntExtra("notifid", -1)
        // Launches from recents are skipped, because they replay the old extras.
        if (notifIntent != -1 && notifIntent != notifId &&
            (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
        ) {
            sendEvent("opened_with_a_push")
            // After the extra is removed, the next onResume on this same intent reads -1 and does
            // nothing.
            intent.removeExtra("notifid")
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notifId)
            notifId = notifIntent
            val extras = intent.extras
            val adsDisabled = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("lcve_premium_lt", false)
            val dialog = PromoBannerFragment()
            // The notification's whole extras bundle becomes the dialog's arguments. The dialog is
            // also set as the DownloadHolder listener, so its callbacks reach this dialog.
            dialog.arguments = extras
            DownloadHolder.getInstance().listener = dialog
            // The lcve_premium_lt flag comes from the same prefs file as prefs.
            dialog.adsDisabled = adsDisabled
            dialog.show(supportFragmentManager, "NoticeDialogFragment")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // getIntent is not replaced here, so later onResume calls still read the intent the
        // activity was created with.
        handleNotificationIntent(intent!!)
    }

    /**
     * Read once per activity instance. It is true when the extra or the intent is absent, and it
     * gates the rating counter below.
     */
    private val newSessionFlag: Boolean  by lazy {
        intent?.getBooleanExtra("new_session", true) ?: true
    }

    private var editorCard: CardView? = null
    private var projectsCard: CardView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val app = application as App
        BillingClientLifecycle.getInstance(app).purchases.observe(this, PremiumStateObserver<Any>(this))
        sendEvent("main_screen_view")

        editorCard = findViewById(R.id.createVideo)
        val camera : CardView? = findViewById(R.id.openCamera)

        projectsCard = findViewById(R.id.projects)

        val settingsLayout = findViewById<View>(R.id.action_item_setting)

        settingsLayout.setOnClickListener {
            val intent = Intent(
                this,
                SettingsActivity::class.java
            )
            startActivity(intent)
        }


        projectsCard?.setOnClickListener {
            val intent = Intent(
                this,
                MyCreation::class.java
            )
            startActivity(intent)
        }
        editorCard?.setOnClickListener {
            // On API 30 and above WRITE_EXTERNAL_STORAGE is not checked. Below that, a missing
            // grant asks for it with request code 3, and onRequestPermissionsResult handles the
            // answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                sendEvent("main_editor_selected")
                openVideoList()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    Permissions.writeStoragePermissions,
                    3
                )
            }
        }
        // Each listing card logs its own analytics event and then opens the store page for a fixed
        // package.
        findViewById<CardView>(R.id.belriNo).setOnClickListener {
            sendEvent("main_love_collage_selected")
            openPlayStore(this, "com.caltefen.belrino")
        }
        findViewById<CardView>(R.id.loveCalendar).setOnClickListener {
            sendEvent("main_love_calendar_selected")
            openPlayStore(this, "com.caltefen.lovetracker")
        }
        findViewById<CardView>(R.id.heardMatch).setOnClickListener {
            sendEvent("main_heart_match_selected")
            openPlayStore(this, "com.caltefen.match3hearts")
        }
        findViewById<CardView>(R.id.unlimited).setOnClickListener {
            openPaywall(this, "main_screen")
        }
        // Splash sends showPaywall on a first start whose remote app_start is "1".
        if (intent.getBooleanExtra("showPaywall", false)) openPaywall(this, "app_start")
        var showRatingDlg = false
        // The labelled run lets return@rateCheck leave only this block, so the rest of onCreate
        // still runs.
        if (newSessionFlag) run rateCheck@{
            val pm = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
            var rateCount = pm.getInt("rate_count_main", 0)
            var t = pm.getLong("show_time", 0)
            // show_time is written only on the first session and never updated afterwards, so
            // every later hour check is measured from that first launch.
            if (t == 0L) {
                t = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                pm.edit().putLong("show_time", t).apply()
            }
            Log.d("dddd", "rate time: ${pm.getLong("show_time", 0)}")
            // Example: counts go 0→1 on the first session. At count 1 within an hour, the block
            // returns early and the count stays at 1. After the hour, the dialog shows and the
            // count becomes 2. At counts 7 and 15 the first-launch timestamp is well past an hour,
            // so the dialog shows at once.
            if (rateCount == 1 || rateCount == 7 || rateCount == 15) {
                if ((System.currentTimeMillis() / 1000).toInt() - t > 3600) {
                    showRatingDlg = true
                    Log.d("dddd", "rate time true: ${System.currentTimeMillis() / 1000 - t}")
                } else {
                    Log.d("dddd", "rate time false: ${System.currentTimeMillis() / 1000 - t}")
                    // The counter stays put until more than an hour has passed since show_time.
                    return@rateCheck
                }
            }
            rateCount++
            Log.d("dddd", "c = $rateCount")
            pm.edit().putInt("rate_count_main", rateCount).apply()
        }
        if (showRatingDlg) {
            val dialog = RateAppDialogFragment()
            dialog.show(supportFragmentManager, "RatingDialogFragment")
            dialog.dismissCallback = PremiumDialogCallback(dialog)
            sendEvent("rating_dialog_view", null)
        }
        // The library's own version code is passed as the minimum version required.
        var ok = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        val gcm = GoogleApiAvailability.getInstance()

        val isGCMinitialized: Boolean
        ok = gcm.isGooglePlayServicesAvailable(this, ok)
        // Any result other than SUCCESS counts as not initialized; gcm.f is called with request
        // code 9000 only for errors the user can resolve.
        isGCMinitialized = if (ok != ConnectionResult.SUCCESS) {
            if (gcm.isUserResolvableError(ok)) {
                gcm.f(this, ok, 9000)
            }
            false
        } else {
            true
        }
        if (isGCMinitialized){
            // The cached token is kept under gcmtoken in the gcmsp prefs. A fresh token is
            // requested only when nothing is cached.
            FcmTokenRegistrar.fcmToken = getSharedPreferences("gcmsp", Context.MODE_PRIVATE).getString("gcmtoken", "")
            Log.d("FcmToken", "fcm token: ${FcmTokenRegistrar.fcmToken}")
            if (FcmTokenRegistrar.fcmToken.isEmpty())
                FirebaseMessaging.getInstance().token.d(PushTokenListener<Any>(this))
        } else {
            Log.e("GCM", "init failed")
        }
        // Main-looper handler; it must exist before onResume runs.
        handler = Handler(Looper.getMainLooper())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Codes 2 (read, from openVideoList) and 3 (write, from the editor card) are handled the
        // same way, and only the first grant result is checked.
        when (requestCode){
            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openVideoList()
                } else {
                    showPermissionDialog(this)
                }
            }
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openVideoList()
                } else {
                    showPermissionDialog(this)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but notifId and the removed extra keep the promo from showing
        // twice.
        handleNotificationIntent(intent)
        handler.post(shakeRunnable)
        // The listener is attached only while the activity is resumed, matching the shake loop.
        editorCard?.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(shakeRunnable)
        editorCard?.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroy() {
        releaseBannerAd()
        super.onDestroy()
    }

    /**
     * When read permission is missing, it only sends the request with code 2; after a grant,
     * onRequestPermissionsResult calls this method again and the list opens.
     */
    fun openVideoList(){
        var hasStorage = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasStorage){
            ActivityCompat.requestPermissions(
                this,
                Permissions.readStoragePermissions,
                2
            )
        }
        if (hasStorage){

            val shakeCount = getAppPrefs().getInt("editShake", 0)
            // Caps the counter at 2, the value at which the shake loop stops animating.
            if (shakeCount < 2) {
                getAppPrefs().edit().putInt("editShake", shakeCount + 1).apply()
            }

            val intent = Intent(
                this,
                VideoListActivity::class.java
            )
            startActivity(intent)
        }
    }

    /**
     * Keeps textView4 at a fixed fraction of the editor card's width whenever the card is laid out
     * again.
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener{
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            Log.d("LogApp", "w = ${v.width}")
            val tv = findViewById<TextView>(R.id.textView4)
            // Example: a 870 px card gives 870 / 2.9 = 300 px; toInt truncates any fractional
            // part.
            tv.layoutParams.width = (v.width / 2.9).toInt()
            tv.requestLayout()
        }
    }



    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun openPlayStore(activity: MainActivity, packName: String) {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packName")
                intent.setPackage("com.android.vending")
                activity.startActivity(intent)
            } catch (notFound: ActivityNotFoundException) {
                notFound.printStackTrace()
            }
        }
    }
}
