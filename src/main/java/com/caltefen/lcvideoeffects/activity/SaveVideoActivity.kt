/*
 * Plays back a saved video whose path arrives in the "pathVideo" intent extra, and offers sharing,
 * a throttled rating prompt and an interstitial ad on exit. MyVideoView reports when its controls
 * appear or hide, and those callbacks stop or restart progressRunnable, which every 100 ms copies
 * the player position into the seek bar and the two time labels. Completion, seek drags and
 * destruction also cancel that loop, and the playbackEnded flag keeps it from reposting after the
 * video ends. The same path string feeds both the video view and shareVideo, which builds
 * ACTION_SEND intents.
 */
package com.caltefen.lcvideoeffects.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.StrictMode
import android.preference.PreferenceManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.caltefen.billinglib.BillingClientLifecycle
import com.caltefen.lcvideoeffects.App
import com.caltefen.lcvideoeffects.R
import com.caltefen.lcvideoeffects.utils.MyVideoView
import ads.nativead.InterstitialManager
import app.rating.RateAppDialogFragment
import app.ui.BaseActivity
import app.ui.DialogDismissHandler
import app.ui.MediaGlUtils
import app.ui.NativeAdObserver
import app.ui.SaveVideoRetryListener
import app.sdk.ads.client.api.formats.NativeAdHandle
import app.sdk.ads.client.internal.impl.NativeAdHandleImpl
import app.sdk.ads.client.util.AdLog
import java.io.File

class SaveVideoActivity : BaseActivity(), View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    MyVideoView.PlayPauseListener {
    /**
     * Its max is set to the video duration in onPrepared, so progress values are milliseconds.
     */
    private var seekBar: SeekBar? = null
    /**
     * Written by onStopTrackingTouch and by each progressRunnable tick, and read only inside
     * progressRunnable to set the seek bar progress.
     */
    private var currentPosition = 0
    private var playPauseButton: ImageView? = null
    private var videoView: MyVideoView? = null
    private var startTimeText: TextView? = null
    private var endTimeText: TextView? = null
    /**
     * Read only in onBackPressed: when true, back goes straight to MainActivity without another
     * interstitial.
     */
    var adShown: Boolean = false
    /**
     * Cleared when the rating dialog is shown, which also makes back skip the interstitial.
     */
    private var canExit = true
    private var showRating = false
    /**
     * Created with the constructing thread's looper; every post of progressRunnable goes through
     * this one instance, so removeCallbacks on it cancels any pending tick.
     */
    private var handler: Handler? = Handler()
    /**
     * Grows by 100 on each progressRunnable tick.
     */
    private var elapsedMs: Long = 0
    /**
     * Set on completion and cleared when the user starts playback; while true, progressRunnable
     * neither updates the views nor reposts itself.
     */
    private var playbackEnded = false
    override fun onBackPressed() {
        // Either condition sends the user to MainActivity; otherwise an interstitial is shown and
        // SaveVideoRetryListener receives its outcome.
        if (adShown || !canExit) {
            openMainActivity()
        } else {
            if (InterstitialManager.getInstance() == null) {
                InterstitialManager.getInstance()
            }
            InterstitialManager.getInstance().show(
                SaveVideoRetryListener(this),
                InterstitialManager.AdType.OTHER
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_creationvideo_play)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        videoView = findViewById(R.id.MyvideoView)
        startTimeText = findViewById(R.id.tvStartDuration)
        endTimeText = findViewById(R.id.tvEndDuration)
        playPauseButton = findViewById(R.id.ivPlayPause)
        seekBar = findViewById(R.id.VideoSeekbar)
        val app: App = application as App
        // The observer is bound to this activity's lifecycle, so it only receives purchase updates
        // while the activity is active.
        BillingClientLifecycle.getInstance(app).purchases.observe(this, NativeAdObserver(this))
        // Null when the extra is absent; it is still passed on to the video view and to every
        // share handler.
        val videoPath: String? = getIntent().getStringExtra("pathVideo")
        MediaGlUtils.log("videoPath :: " + videoPath)
        if (videoView != null) {
            videoView!!.setVideoPath(videoPath)
        }
        if (videoView != null) {
            videoView!!.setOnPlayPauseListener(this)
        }
        if (videoView != null) {
            videoView!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mediaPlayer: MediaPlayer) {
                    // Starts 100 ms in; formatTime renders any position under one second as 00:00,
                    // so the start label still reads 00:00.
                    mediaPlayer.seekTo(100)
                    if (seekBar != null) {
                        seekBar!!.setMax(mediaPlayer.getDuration())
                    }
                    if (startTimeText != null) {
                        startTimeText!!.setText(
                            SaveVideoActivity.formatTime(
                                mediaPlayer.getCurrentPosition().toLong()
                            )
                        )
                    }
                    if (endTimeText != null) {
                        endTimeText!!.setText(
                            SaveVideoActivity.formatTime(
                                mediaPlayer.getDuration().toLong()
                            )
                        )
                    }
                }
            })
        }
        findViewById<View>(R.id.ClickVideo).setOnClickListener(this)
        if (videoView != null) {
            videoView!!.setOnClickListener(this)
        }
        if (playPauseButton != null) {
            playPauseButton!!.setOnClickListener(this)
        }
        if (seekBar != null) {
            seekBar!!.setOnSeekBarChangeListener(this)
        }
        if (videoView != null) {
            videoView!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                // Ends the progress loop and shows the full duration in both labels, so the start
                // label reads, for example, 01:05 of 01:05.
                override fun onCompletion(mediaPlayer: MediaPlayer) {
                    playbackEnded = true
                    if (handler != null) {
                        handler!!.removeCallbacks(progressRunnable)
                    }
                    if (startTimeText != null) {
                        startTimeText!!.setText(
                            SaveVideoActivity.formatTime(
                                mediaPlayer.getDuration().toLong()
                            )
                        )
                    }
                    if (endTimeText != null) {
                        endTimeText!!.setText(
                            SaveVideoActivity.formatTime(
                                mediaPlayer.getDuration().toLong()
                            )
                        )
                    }
                }
            })
        }
        // Each share button logs an event and then calls shareVideo; a null target package opens a
        // general chooser instead of a single app.
        val shareMore: ImageView? = findViewById(R.id.btnMore)
        if (shareMore != null) {
            shareMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    sendEvent("share_to_other", null)
                    SaveVideoActivity.shareVideo(this@SaveVideoActivity, videoPath, null)
                }
            })
        }
        val shareFacebook: ImageView? = findViewById(R.id.btnFace)
        if (shareFacebook != null) {
            shareFacebook.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    sendEvent("share_to_facebook", null)
                    SaveVideoActivity.shareVideo(
                        this@SaveVideoActivity,
                        videoPath,
                        "com.facebook.katana"
                    )
                }
            })
        }
        val shareInstagram: ImageView? = findViewById(R.id.btnInta)
        if (shareInstagram != null) {
            shareInstagram.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    sendEvent("share_to_instagram", null)
                    SaveVideoActivity.shareVideo(
                        this@SaveVideoActivity,
                        videoPath,
                        "com.instagram.android"
                    )
                }
            })
        }
        showRating = false
        val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // A stored count of -1 means the rating prompt is no longer shown.
        val count: Int = defaultSharedPreferences.getInt("rate_count", 0)
        // Trace from 0: each creation stores count + 1, and the prompt appears when the stored
        // value read is 1, 7 or 15, that is on the 2nd, 8th and 16th creation. When 30 is read, -1
        // is written instead of 31, ending the cycle for good.
        if (count != -1) {
            if (count == 1 || count == 7 || count == 15) {
                showRating = true
            }
            if (count + 1 == 31) {
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                    .putInt("rate_count", -1).apply()
            } else {
                defaultSharedPreferences.edit().putInt("rate_count", count + 1).commit()
            }
        }
        if (showRating) {
            canExit = false
            val rateAppDialogFragment: RateAppDialogFragment = RateAppDialogFragment()
            rateAppDialogFragment.show(supportFragmentManager, "RatingDialogFragment")
            // The callback is attached right after show, before the dialog reports a dismissal.
            rateAppDialogFragment.dismissCallback = DialogDismissHandler(rateAppDialogFragment)
            sendEvent("rating_dialog_view", null)
        }
        sendEvent("video_saved")
    }

    override fun onDestroy() {
        // Playback and pending ticks are stopped before super.onDestroy so no tick touches views
        // of a destroyed activity.
        if (videoView != null) {
            videoView!!.stopPlayback()
        }
        if (handler != null) {
            handler!!.removeCallbacks(progressRunnable)
        }
        if (InterstitialManager.getInstance() == null) {
            InterstitialManager.getInstance()
        }
        val instance: InterstitialManager? = InterstitialManager.getInstance()
        if (instance != null) {
            // The native ad held by the interstitial manager is released through its delegate; a
            // RemoteException is only logged and does not stop destruction.
            val nativeAd: NativeAdHandle? = instance.nativeAd
            if (nativeAd != null) {
                try {
                    (nativeAd as NativeAdHandleImpl).delegate.destroy()
                } catch (e: RemoteException) {
                    AdLog.error("", e)
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Removing before posting keeps at most one pending copy of the runnable, so repeated calls
     * never double the tick rate.
     */
    private fun restartProgressUpdates() {
        try {
            if (handler != null) {
                handler!!.removeCallbacks(progressRunnable)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        if (handler != null) {
            handler!!.postDelayed(progressRunnable, 100)
        }
    }

    fun openMainActivity() {
        // CLEAR_TOP closes activities above an existing MainActivity in its task, and finish
        // removes this screen as well.
        val intent: Intent = Intent(this, MainActivity::class.java)
        intent.putExtra("new_session", false)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Only the player is paused here; progressRunnable is not cancelled by this method.
        if (videoView != null) {
            videoView!!.pause()
        }
    }

    override fun onClick(view: View) {
        when (view.getId()) {
            // All three views toggle playback. Starting clears playbackEnded but does not post the
            // loop itself; that happens through onControlsHidden or after a seek.
            R.id.ClickVideo, R.id.MyvideoView, R.id.ivPlayPause -> {
                if (videoView != null && !videoView!!.isPlaying) {
                    if (videoView != null) {
                        videoView!!.start()
                    }
                    playbackEnded = false
                } else if (videoView != null) {
                    videoView!!.pause()
                }
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    /**
     * Ticks are stopped while the user drags, so the loop does not move the thumb out from under
     * the finger.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (handler != null) {
            handler!!.removeCallbacks(progressRunnable)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (handler != null) {
            handler!!.removeCallbacks(progressRunnable)
        }
        // Trace with progress 5000 and duration 60000: 5000 / 100.0 = 50.0, times 60 seconds gives
        // 3000, times 1000 gives 3000000. The next progressRunnable tick overwrites this value
        // before anything reads it.
        currentPosition =
            ((((seekBar.getProgress() / 100.0) * (videoView!!.duration / 1000).toDouble()).toInt()
                    * 1000).toLong()).toInt()
        if (videoView != null) {
            // Progress is already in milliseconds, so it is passed to seekTo directly.
            videoView!!.seekTo(seekBar.getProgress())
        }
        // The loop resumes only if playing; after a seek while paused, the labels keep their old
        // times until the loop next runs.
        if (videoView != null && videoView!!.isPlaying) {
            restartProgressUpdates()
        }
    }

    override fun onControlsShown() {
        // While the controls are visible, the loop is stopped and the play button fades from
        // transparent to opaque over 500 ms; fillAfter keeps the final alpha once the animation
        // ends.
        if (handler != null) {
            handler!!.removeCallbacks(progressRunnable)
        }
        val alphaAnimation: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.setDuration(500)
        alphaAnimation.setFillAfter(true)
        if (playPauseButton != null) {
            playPauseButton!!.startAnimation(alphaAnimation)
        }
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            public override fun onAnimationStart(animation: Animation) {
                if (playPauseButton != null) {
                    playPauseButton!!.setVisibility(View.VISIBLE)
                }
            }

            public override fun onAnimationEnd(animation: Animation) {
            }

            public override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    override fun onControlsHidden() {
        // Hiding the controls restarts the tick loop and fades the button out over 500 ms. It
        // stays visible during the fade and is set to GONE when the fade ends.
        restartProgressUpdates()
        val alphaAnimation: AlphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.setDuration(500)
        alphaAnimation.setFillAfter(true)
        if (playPauseButton != null) {
            playPauseButton!!.startAnimation(alphaAnimation)
        }
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            public override fun onAnimationStart(animation: Animation) {
                if (playPauseButton != null) {
                    playPauseButton!!.setVisibility(View.VISIBLE)
                }
            }

            public override fun onAnimationEnd(animation: Animation) {
                if (playPauseButton != null) {
                    playPauseButton!!.setVisibility(View.GONE)
                }
            }

            public override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Reschedules itself every 100 ms through handler until playbackEnded is set or another method
     * removes it. Because the seek bar max is the duration in ms, the raw position can be used as
     * progress.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!playbackEnded) {
                currentPosition = videoView!!.getCurrentPosition()
                elapsedMs += 100L
                if (startTimeText != null) {
                    startTimeText!!.setText(
                        SaveVideoActivity.formatTime(
                            videoView!!.getCurrentPosition().toLong()
                        )
                    )
                }
                if (endTimeText != null) {
                    endTimeText!!.setText(SaveVideoActivity.formatTime(videoView!!.getDuration().toLong()))
                }
                if (seekBar != null) {
                    seekBar!!.setProgress(currentPosition)
                }
                if (handler != null) {
                    handler!!.postDelayed(this, 100)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Uses integer division, so fractions of a second are dropped. Trace 3725000 ms: 3725 s, 1
         * hour, 3600 s, 2 minutes, 5 seconds, giving "01:02:05". 65000 ms gives "01:05", and 1999
         * ms gives "00:01". Any value under 1000, including negatives, gives "00:00".
         */
        fun formatTime(millis: Long): String {
            if (millis < 1000) {
                return String.format("%02d:%02d", 0, 0)
            }
            val totalSeconds = millis / 1000
            val secondsPerHour = 3600
            val hours = totalSeconds / secondsPerHour.toLong()
            val hourSeconds = hours * secondsPerHour.toLong()
            val minutes = (totalSeconds - hourSeconds) / 60
            val seconds = totalSeconds - (minutes * 60 + hourSeconds)
            return if (hours == 0L) {
                String.format("%02d:%02d", minutes, seconds)
            } else {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
        }

        /**
         * The new VM policy applies to the whole process, not only to this call, and stays in
         * place after it returns.
         */
        fun shareVideo(
            context: Context,
            path: String?,
            targetPackage: String?,
        ) {
            // Relax the VM policy so that a file:// URI can be handed to other apps.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            if (targetPackage != null) {
                try {
                    // A missing launch intent is taken to mean the target app is not installed. In
                    // that case the user is sent to its store page and nothing is shared; if that
                    // fails, the error is shown and nothing is shared either.
                    if (context.getPackageManager()
                            .getLaunchIntentForPackage(targetPackage) == null
                    ) {
                        var message: String? = null
                        // Only four package names get a message; any other target leaves message
                        // null for the toast.
                        if (targetPackage == "com.whatsapp") {
                            message = "WhatsApp have not been installed..."
                        } else if (targetPackage == "com.instagram.android") {
                            message = "Instagram have not been installed..."
                        } else if (targetPackage == "com.facebook.katana") {
                            message = "Facebook have not been installed..."
                        } else if (targetPackage == "com.twitter.android") {
                            message = "Twitter have not been installed..."
                        }
                        Toast.makeText(
                            context,
                            message,
                            Toast.LENGTH_LONG
                        ).show()
                        // Opens the store page for the package. If no app can handle the market
                        // URI, startActivity throws, and the catch below shows that error instead.
                        val intent: Intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.setData(Uri.parse("market://details?id=" + targetPackage))
                        context.startActivity(intent)
                        return
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
                    return
                }
            }
            val intent2: Intent = Intent(Intent.ACTION_SEND)
            intent2.setType("video/*")
            intent2.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            intent2.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(path)))
            if (targetPackage != null) {
                intent2.setPackage(targetPackage)
            }
            context.startActivity(Intent.createChooser(intent2, "Share via"))
        }
    }
}
