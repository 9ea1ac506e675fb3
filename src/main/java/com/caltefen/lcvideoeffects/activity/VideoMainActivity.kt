/*
 * Edits one video file and exports it. onCreate wires an g1 player into a GPUPlayerView whose
 * LayerComposer reads mainFilter and four FrameCollectors; the save reads these same objects. A
 * bottom menu switches panels and the timeline's mode. Effects are recorded by holding an effect:
 * onPressIndex opens a TimeSlice at the current position and starts playback, and onMove closes it
 * into effects; applyTimedEffect reads that list on each tick. View model LiveData drives media
 * loading, overlay and frame bitmaps, the watermark and the save. onResult sets the export size
 * that frames, stickers and the preview box all scale to.
 */
package com.caltefen.lcvideoeffects.activity

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ads.nativead.InterstitialManager
import app.audio.AudioListFragment
import app.audio.TrackIndex
import app.effect.ui.FilterAdapter
import app.effect.ui.FilterListener
import app.effect.ui.FilterPreviewAdapter
import app.effect.ui.ItemClickListener
import app.effect.ui.MenuAdapter
import app.effect.ui.PresetAdapter
import app.effect.ui.RatioAdapter
import app.frames.Frame
import app.frames.FrameCollection
import app.gesture.ItemCallback
import app.gesture.PressListener
import app.gesture.ViewCallback
import app.media.DialogColorizer
import app.media.OverlayAssets
import app.media.ScreenInfo
import app.playback.SyncedPlayers
import app.ui.AdsVisibilityObserver
import app.ui.BaseActivity
import app.ui.BitmapObserver
import app.ui.ConfirmClickListener
import app.ui.FrameLoadingObserver
import app.ui.MediaGlUtils
import app.ui.PlayerStateListener
import app.ui.SecondBitmapObserver
import app.ui.StickerPagerAdapter
import app.ui.TabLayoutSetup
import app.ui.VideoMainStartObserver
import app.ui.VideoMainViewModel
import app.ui.VideoSaveObserver
import app.ui.WatermarkObserver
import app.ui.setFrameCoroutine
import app.video.AspectRatio
import app.video.ThumbnailStrip
import app.video.TimeSlice
import com.caltefen.billinglib.BillingClientLifecycle
import com.caltefen.lcvideoeffects.R
import com.caltefen.lcvideoeffects.customview.GlitchVideoTimelineView
import com.caltefen.lcvideoeffects.customview.GlitchVideoTimelineView.EditMode
import com.caltefen.lcvideoeffects.sticker.adapter.RecyclerTabLayout
import com.caltefen.startpointseekbar.player.GPUPlayerView
import e.i.b.b.g1
import engine.filter.LayerComposer
import engine.layer.FrameCollector
import engine.layer.MainFilterParams
import engine.layer.OverlayFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import menu.model.BottomMenuItem
import menu.model.MenuCategory
import sticker.tabs.StickerAdapter
import sticker.tabs.TabAdapter
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * The editor: plays the video named by the "uri" extra (a file path) with a timeline, and edits it
 * with timed effects, a colour preset, an overlay, a frame, an aspect ratio, stickers and music
 * before exporting it. The preview's layers are the same objects the export reads.
 */
class VideoMainActivity : BaseActivity(), StickerAdapter.StickerSelectListener,
    AudioListFragment.TrackListener, PressListener, ItemCallback, ViewCallback, ItemClickListener,
    FilterListener {

    /**
     * Receives UpdateTask messages; its pending messages are cleared in onDestroy.
     */
    @JvmField var handler: Handler? = null
    /**
     * Shut down in onDestroy, before the handler's queue is cleared, so no task posts after the
     * clear.
     */
    @JvmField var executor: ScheduledExecutorService? = null
    @JvmField var updateTask: UpdateTask? = null
    /**
     * Plays initialUri; set in onCreate, released in onDestroy.
     */
    @JvmField var mainPlayer: g1? = null
    /** Plays the picked music (musicUri) along with the video. */
    @JvmField var secondaryPlayer: g1? = null

    /** Layers drawn over the effect, in order; the export reads these objects. */
    @JvmField val leftOverlay = FrameCollector()
    /**
     * Holds the one flattened sticker bitmap that flattenStickers builds at save time.
     */
    @JvmField val centerOverlay = FrameCollector()
    @JvmField val rightOverlay = FrameCollector()
    /**
     * Default target of secondFrameCollector, which receives the picked frame.
     */
    @JvmField val frameLayer = FrameCollector()
    @JvmField var extraFrame: OverlayFrame? = null
    /** The overlay picked in the overlay panel (BitmapObserver). */
    @JvmField var frameCollector: FrameCollector? = leftOverlay
    /** The frame picked in the frame panel (SecondBitmapObserver). */
    @JvmField var secondFrameCollector: FrameCollector? = frameLayer
    /**
     * Receives the preset (lut), the effect index and time, and the export width and height.
     */
    @JvmField val mainFilter = MainFilterParams(this)

    /**
     * Set by onPressIndex; stays NO_INDEX until the first press.
     */
    @JvmField var effectIndex = NO_INDEX
    /**
     * True only between onPressIndex and the next onMove, so a single press closes at most one
     * slice.
     */
    @JvmField var isEffectRunning = false
    /** When the held effect was pressed. */
    @JvmField var currentTimeMs = 0L
    /**
     * The slice being held: it starts with startMs and endMs both at the press position, and
     * onMove sets endMs.
     */
    @JvmField var tempEffectRange: TimeSlice? = null
    /** Recorded effects, oldest first: the timeline shows them, the tick and the export apply them. */
    @JvmField val effects: MutableList<TimeSlice> = CopyOnWriteArrayList()
    /** The picked colour preset, null for none. */
    @JvmField var lut: String? = null
    /**
     * Filled by vm.initMedia; stopPlayback seeks to the first strip's trimStartMs.
     */
    @JvmField val thumbStrips: MutableList<ThumbnailStrip> = ArrayList()
    /**
     * Gates the paywall checks, the watermark, the exit interstitial and the banner.
     */
    @JvmField var isPremiumUser = false
    /**
     * updateAdsVisibility hides it for premium users.
     */
    @JvmField var watermarkView: ImageView? = null

    /** True while a save runs. */
    @JvmField var isSaving = false
    /** Export progress in percent. */
    @JvmField var exportProgress = 0
    /**
     * Created in onCreate; setProgressVisible does nothing while it is null.
     */
    @JvmField var loadingDialog: Dialog? = null
    @JvmField var progressText: TextView? = null
    /**
     * Created by createLoadingDialog with max 100, so progress is a percentage.
     */
    @JvmField var progressBar: ProgressBar? = null
    /**
     * True between onStop and onStart.
     */
    @JvmField var wasStopped = false
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var savedPath: String? = null
    /** The picked music track. */
    @JvmField var musicUri: Uri? = null
    /** The source video. */
    @JvmField var initialUri: Uri? = null
    /**
     * Copy of maxWidth set in onResult and passed to mainFilter.width.
     */
    @JvmField var outputWidth = 0
    @JvmField var outputHeight = 0
    /** Export size. */
    @JvmField var maxWidth = 0
    @JvmField var maxHeight = 0

    /** The sticker pages' adapters, pages 0 to 12 (StickerPagerAdapter). */
    @JvmField var heartStickers: StickerAdapter? = null
    @JvmField var cheekStickers: StickerAdapter? = null
    @JvmField var diademStickers: StickerAdapter? = null
    @JvmField var halloweenStickers: StickerAdapter? = null
    @JvmField var eyeStickers: StickerAdapter? = null
    @JvmField var glassesStickers: StickerAdapter? = null
    @JvmField var tieStickers: StickerAdapter? = null
    @JvmField var catStickers: StickerAdapter? = null
    @JvmField var emojiStickers: StickerAdapter? = null
    @JvmField var textStickers: StickerAdapter? = null
    @JvmField var otherStickers: StickerAdapter? = null
    @JvmField var tattooStickers: StickerAdapter? = null
    @JvmField var giddyStickers: StickerAdapter? = null

    /**
     * Created on first access, which is in observeViewModel, and scoped to this activity.
     */
    val editorViewModel: VideoMainViewModel by lazy { ViewModelProvider(this).get(VideoMainViewModel::class.java) }

    /**
     * Placed stickers in placement order; flattenStickers draws later ones on top.
     */
    private val stickerViews = ArrayList<ImageView>()
    /**
     * Kept so that loadFrame can reload the same frame when the ratio changes.
     */
    private var selectedFrame: Frame? = null
    /**
     * The watermark view currently attached, compared with watermarkView to detect a replacement.
     */
    private var shownWatermark: ImageView? = null
    private var trackPreview: g1? = null
    /**
     * Compared by identity in onTrackMenu to toggle a preview on and off.
     */
    private var previewedTrack: TrackIndex.Track? = null
    /**
     * Assigned first in onCreate, so onStop can use it even when onCreate finishes early.
     */
    private lateinit var timeline: GlitchVideoTimelineView
    private lateinit var playButton: ImageView
    /**
     * Its previews are copied again from the view model each time the overlay panel opens.
     */
    private val overlayAdapter = FilterPreviewAdapter(this)
    /**
     * List order sets the menu positions; onItemClick maps a position back to its category.
     */
    private val menu = listOf(
        MenuCategory.FILTERS to BottomMenuItem("Filters", android.R.drawable.ic_menu_gallery),
        MenuCategory.FRAMES to BottomMenuItem("Frames", android.R.drawable.ic_menu_report_image),
        MenuCategory.EFFECTS to BottomMenuItem("Effects", android.R.drawable.ic_menu_slideshow),
        MenuCategory.OVERLAY to BottomMenuItem("Overlay", android.R.drawable.ic_menu_view),
        MenuCategory.STICKERS to BottomMenuItem("Stickers", android.R.drawable.btn_star_big_on),
        MenuCategory.CROP to BottomMenuItem("Ratio", android.R.drawable.ic_menu_crop),
        MenuCategory.TRIM to BottomMenuItem("Trim", android.R.drawable.ic_menu_edit),
        MenuCategory.MUSIC to BottomMenuItem("Music", android.R.drawable.ic_media_play)
    )
    /**
     * TRIM has no entry, so showing TRIM hides every panel.
     */
    private val panels = mapOf(
        MenuCategory.FILTERS to R.id.filtersList, MenuCategory.FRAMES to R.id.framesList,
        MenuCategory.EFFECTS to R.id.effectsList, MenuCategory.OVERLAY to R.id.overlaysList,
        MenuCategory.STICKERS to R.id.stickerPanel, MenuCategory.CROP to R.id.ratioList,
        MenuCategory.MUSIC to R.id.musicContainer
    )

    /** The 10 ms updater: sends messageId to handler (1 = playback tick, 3 = export progress). */
    inner class UpdateTask(what: Int) : Runnable {
        // Mutable, so one task can switch between ticking and reporting progress.
        @JvmField var messageId = what

        override fun run() {
            // Sends nothing while handler is null.
            handler?.sendEmptyMessage(messageId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_main)
        timeline = findViewById<GlitchVideoTimelineView>(R.id.timelineView)!!
        playButton = findViewById<ImageView>(R.id.playButton)!!
        // Without the "uri" extra the activity finishes here, before any player or observer is set
        // up.
        val path = intent.getStringExtra("uri") ?: return finish()
        // The extra is a file path, not a Uri string, so it is wrapped with Uri.fromFile.
        initialUri = Uri.fromFile(File(path))

        val player = g1(this)
        player.setMediaUri(initialUri)
        player.addListener(PlayerStateListener(this))
        mainPlayer = player
        val preview = findViewById<GPUPlayerView>(R.id.videoPreview)!!
        preview.setSimpleExoPlayer(player)
        // The preview draws the same FrameCollector objects that the export reads, so edits show
        // live.
        preview.setGlFilter(LayerComposer(mainFilter, leftOverlay, centerOverlay, rightOverlay, frameLayer))
        // A tap on the video pauses both players and brings back the play button.
        preview.setOnClickListener {
            pausePlayback()
            playButton.visibility = View.VISIBLE
        }
        playButton.setOnClickListener { startPlayback() }
        // The timeline keeps this list object, so effects added later show after an invalidate.
        timeline.setFilterUsedList(effects)
        // secondaryPlayer is still null here; onTrackPlay installs a new SyncedPlayers with the
        // music player.
        timeline.setCallback(SyncedPlayers(player, secondaryPlayer, playButton, this))
        findViewById<View>(R.id.btnBack)!!.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnSave)!!.setOnClickListener { save() }

        // Items follow the order of menu, which onItemClick depends on.
        setUpList(R.id.menuList, MenuAdapter(this).apply { items = menu.map { it.second } })
        setUpList(R.id.effectsList, FilterAdapter(this))
        setUpList(R.id.filtersList, PresetAdapter(this))
        setUpList(R.id.overlaysList, overlayAdapter.apply { filters = OverlayAssets.overlays })
        setUpList(R.id.framesList, FrameAdapter(FrameCollection(this, null).frames))
        setUpList(R.id.ratioList, RatioAdapter(this))
        val pager = findViewById<ViewPager>(R.id.stickerPager)!!
        // The sticker pages are sized from the screen width.
        pager.adapter = StickerPagerAdapter(this, ScreenInfo(this).size.x)
        val tabs = findViewById<RecyclerTabLayout>(R.id.recyclerTabLayout)!!
        // Posted so the setup runs after the tab layout has been measured.
        tabs.post(TabLayoutSetup(this, tabs, TabAdapter(pager, this)))
        loadingDialog = createLoadingDialog()
        // Opens on the effects panel, which also puts the timeline in EFFECT mode.
        showPanel(MenuCategory.EFFECTS)
        // Runs last, after the views and the loading dialog that the observers touch exist.
        observeViewModel()
    }

    private fun setUpList(id: Int, adapter: RecyclerView.Adapter<*>) {
        val list = findViewById<RecyclerView>(id)!!
        // Every list here scrolls horizontally.
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
    }

    private fun observeViewModel() {
        val vm = editorViewModel
        vm.loadFinished.observe(this, VideoMainStartObserver<Any>(this))
        vm.loadFinished.observe(this, Observer { onMediaLoaded() })
        vm.previewBitmap.observe(this, BitmapObserver<Any>(this))
        vm.resultBitmap.observe(this, SecondBitmapObserver<Any>(this))
        vm.watermarkSize.observe(this, WatermarkObserver<Int>(this))
        vm.watermarkSize.observe(this, Observer {
            // WatermarkObserver has added a new view: it replaces the one shown before.
            if (shownWatermark !== watermarkView) {
                (shownWatermark?.parent as? ViewGroup)?.removeView(shownWatermark)
                shownWatermark = watermarkView
            }
            // Applies premium visibility to the newly added watermark view.
            updateAdsVisibility(isPremiumUser)
        })
        vm.outputFile.observe(this, VideoSaveObserver<Any>(this))
        vm.frameLoading.observe(this, FrameLoadingObserver<Any>(this))
        // The process-wide billing lifecycle's owned purchases drive ad and watermark visibility.
        BillingClientLifecycle.getInstance(application).purchases.observe(this, AdsVisibilityObserver<Any>(this))
        // Needs initialUri set above; fills thumbStrips, then loadFinished fires onMediaLoaded.
        vm.initMedia(this, initialUri!!, thumbStrips)
        vm.loadOverlayBitmaps(this)
    }

    /** The video's size, ratio, duration and strip are known. */
    private fun onMediaLoaded() {
        // The strips are filled by this point, so the timeline gets the real thumbnails.
        timeline.setMediaList(thumbStrips)
        // Sizes the export and the preview for the ratio the view model chose.
        onResult(editorViewModel.aspectRatio)
    }

    fun startPlayback() {
        // Both players get the same call, so the music starts with the video.
        mainPlayer?.p(true)
        secondaryPlayer?.p(true)
        playButton.visibility = View.GONE
    }

    fun pausePlayback() {
        mainPlayer?.p(false)
        secondaryPlayer?.p(false)
    }

    /** Back to the trim start, and the music to its start. */
    fun stopPlayback() {
        // Falls back to 0 ms when there are no strips yet.
        mainPlayer?.b(thumbStrips.firstOrNull()?.trimStartMs ?: 0L)
        secondaryPlayer?.b(0L)
    }

    fun applyEffectParams(filter: MainFilterParams, effectIndex: Int, posMs: Long) {
        filter.effectIndex = effectIndex
        filter.effectTimeMs = posMs
    }

    /**
     * Locale.US keeps the digits ASCII; milliseconds keep two saves in the same second apart.
     */
    fun createVideoFileName(): String =
        "LCVideo_" + SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date()) + ".mp4"

    fun loadAds(activity: WeakReference<VideoMainActivity>) {
        findViewById<View>(R.id.adsBannerMain)?.visibility = View.VISIBLE
        loadBannerAd(WeakReference(activity.get()))
    }

    /**
     * Only hides things: the banner is made visible by loadAds, not here.
     */
    fun updateAdsVisibility(premium: Boolean) {
        watermarkView?.visibility = if (premium) View.GONE else View.VISIBLE
        if (premium) {
            findViewById<View>(R.id.adsBannerMain)?.visibility = View.GONE
        }
    }

    /**
     * super is not called, so back only opens the dialog; Stay's empty listener just lets the
     * dialog close.
     */
    override fun onBackPressed() {
        val dialog = AlertDialog.Builder(this).create()
        dialog.setMessage("Leave the editor? Your changes will be lost.")
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Leave", ConfirmClickListener(this))
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Stay", DialogInterface.OnClickListener { _, _ -> })
        // Kept in MediaGlUtils so DialogColorizer can reach it when it shows.
        MediaGlUtils.exitDialog = dialog
        dialog.setOnShowListener(DialogColorizer())
        dialog.show()
    }

    fun onConfirmed() {
        if (isPremiumUser) {
            finish()
        } else {
            // Non-premium users see the EDIT_CLOSE interstitial, and finish runs from its
            // callback.
            InterstitialManager.getInstance().show({ finish() }, InterstitialManager.AdType.EDIT_CLOSE)
        }
    }

    /**
     * Shows only the panel for the category and picks the timeline mode. For example, CROP shows
     * ratioList with the timeline in TRIM mode.
     */
    private fun showPanel(category: MenuCategory) {
        for ((panel, id) in panels) {
            findViewById<View>(id)!!.visibility = if (panel == category) View.VISIBLE else View.GONE
        }
        timeline.setMode(
            when (category) {
                MenuCategory.EFFECTS -> EditMode.EFFECT
                MenuCategory.FILTERS -> EditMode.FILTER
                MenuCategory.MUSIC -> EditMode.MUSIC
                else -> EditMode.TRIM
            }
        )
        timeline.invalidate()
        // Uses the preferences file named after app_name; the hint is on unless hint_effect was
        // stored false.
        val hint = getSharedPreferences(getString(R.string.app_name), 0).getBoolean("hint_effect", true)
        findViewById<View>(R.id.txtHint)!!.visibility =
            if (category == MenuCategory.EFFECTS && hint) View.VISIBLE else View.GONE
        if (category == MenuCategory.OVERLAY) {
            // A copy, so later changes to the view model's list do not change the adapter between
            // notifications.
            overlayAdapter.previews = ArrayList(editorViewModel.overlayBitmaps)
            overlayAdapter.notifyDataSetChanged()
        }
        // The music fragment is added only the first time, so reopening the panel does not stack
        // fragments.
        if (category == MenuCategory.MUSIC && supportFragmentManager.findFragmentById(R.id.musicContainer) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.musicContainer, AudioListFragment()).commit()
        }
    }

    override fun onItemClick(position: Int) {
        showPanel(menu[position].first)
    }

    /**
     * Stored as currentTimeMs, the time the held effect was pressed.
     */
    override fun onPressTime(currentTimeMillis: Long) {
        currentTimeMs = currentTimeMillis
    }

    /**
     * Ignored when there is no main player. The slice starts empty at the current position and
     * playback starts, so the effect runs while it is held.
     */
    override fun onPressIndex(index: Int) {
        val position = mainPlayer?.currentPosition ?: return
        effectIndex = index
        tempEffectRange = TimeSlice(index, position, position)
        timeline.setFilterUsedTemp(tempEffectRange)
        isEffectRunning = true
        startPlayback()
    }

    /**
     * Closes the held slice at the current position. For example, a press at 2000 ms and a move at
     * 3500 ms add a slice from 2000 to 3500 ms.
     */
    override fun onMove(index: Int, X: Float) {
        val slice = tempEffectRange
        if (!isEffectRunning || slice == null) return
        isEffectRunning = false
        // Keeps the start time as the end if the player is gone.
        slice.endMs = mainPlayer?.currentPosition ?: slice.endMs
        effects.add(slice)
        tempEffectRange = null
        timeline.setFilterUsedTemp(null)
        pausePlayback()
        playButton.visibility = View.VISIBLE
        timeline.invalidate()
    }

    /**
     * A flagged preset opens the paywall for non-premium users; the name "none" clears the preset.
     */
    override fun notifyItem(item: String, is_fav: Boolean) {
        if (is_fav && !isPremiumUser) {
            openPaywall(this, "filter")
            return
        }
        lut = if (item == "none") null else item
        mainFilter.lut = lut
    }

    override fun onFilterSelected(assetPath: String?, legacyFilter: Boolean) {
        if (legacyFilter && !isPremiumUser) {
            openPaywall(this, "overlay")
            return
        }
        val vm = editorViewModel
        // loadAssetBitmap returns null on a missing asset, so sourceFrame can become null here.
        vm.sourceFrame = MediaGlUtils.loadAssetBitmap(this, assetPath)
        // Uses the current export size, so this should run after onResult.
        vm.setIntensity(128, maxWidth, maxHeight)
    }

    private fun onFrameSelected(frame: Frame) {
        // isSelected is the flag that FrameAdapter shows as the premium badge.
        if (frame.isSelected && !isPremiumUser) {
            openPaywall(this, "frame")
            return
        }
        selectedFrame = frame
        loadFrame()
    }

    /** Loads the picked frame for the current ratio and size; FrameLoadingObserver shows the wait. */
    private fun loadFrame() {
        val frame = selectedFrame ?: return
        val vm = editorViewModel
        val width = maxWidth
        val height = maxHeight
        // Set on the main thread before the IO coroutine starts, so FrameLoadingObserver shows the
        // wait at once.
        vm.frameLoading.value = true
        // Width and height are captured before the launch, so the coroutine uses the size at call
        // time.
        lifecycleScope.launch(Dispatchers.IO) { setFrameCoroutine(vm, frame, width, height) }
    }

    /**
     * For the original ratio the height is derived from the video and rounded down to even. For a
     * 1920x1080 video, 1080*1080/1920 = 607, and 607/2*2 = 606, giving 1080x606. With an unknown
     * width it falls back to 1080x1920.
     */
    override fun onResult(result: AspectRatio) {
        val vm = editorViewModel
        vm.aspectRatio = result
        val size = if (result == AspectRatio.video_ori && vm.videoWidth > 0) {
            Size(1080, (1080L * vm.videoHeight / vm.videoWidth).toInt() / 2 * 2)
        } else {
            MediaGlUtils.getPreviewSize(result)
        }
        maxWidth = size.width
        maxHeight = size.height
        outputWidth = maxWidth
        outputHeight = maxHeight
        mainFilter.width = outputWidth
        mainFilter.height = outputHeight
        val frame = findViewById<View>(R.id.previewFrame)!!
        // Posted so the frame has been laid out; it skips a zero size. For a 720x1000 frame and a
        // 1080x1920 export, scale = min(0.667, 0.521), so the preview is 562x1000.
        frame.post {
            if (frame.width > 0 && frame.height > 0) {
                val scale = minOf(frame.width / maxWidth.toFloat(), frame.height / maxHeight.toFloat())
                val preview = findViewById<View>(R.id.videoPreview)!!
                preview.layoutParams = preview.layoutParams.apply {
                    width = (maxWidth * scale).toInt()
                    height = (maxHeight * scale).toInt()
                }
            }
        }
        // Reloads the picked frame at the new size.
        loadFrame()
        // Watermark sizing runs only for non-premium users.
        if (!isPremiumUser) {
            vm.initWatermarkSize()
        }
    }

    /**
     * The premium check comes before the null check, so the paywall opens even without a bitmap.
     */
    override fun onStickerSelected(bitmap: Bitmap?, isPremium: Boolean) {
        if (isPremium && !isPremiumUser) {
            openPaywall(this, "sticker")
            return
        }
        if (bitmap == null) return
        val preview = findViewById<View>(R.id.videoPreview)!!
        // A quarter of the preview width, centred: on an 800x800 preview the sticker is 200 px at
        // translation 300,300.
        val size = if (preview.width > 0) preview.width / 4 else bitmap.width
        val view = ImageView(this)
        view.setImageBitmap(bitmap)
        // The tag keeps the source bitmap for flattenStickers.
        view.tag = bitmap
        view.translationX = (preview.width - size) / 2F
        view.translationY = (preview.height - size) / 2F
        view.setOnTouchListener(StickerDragListener())
        val params = RelativeLayout.LayoutParams(size, size)
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.videoPreview)
        // Anchoring to the preview's top-start makes the translation relative to the preview,
        // which flattenStickers relies on.
        params.addRule(RelativeLayout.ALIGN_START, R.id.videoPreview)
        (preview.parent as ViewGroup).addView(view, params)
        stickerViews.add(view)
    }

    /** Draws the placed stickers, at export size, into the sticker layer. */
    private fun flattenStickers() {
        // Clearing first keeps repeated saves from stacking sticker bitmaps.
        centerOverlay.bitmaps.clear()
        if (stickerViews.isEmpty()) return
        val preview = findViewById<View>(R.id.videoPreview)!!
        // Scales preview pixels to export pixels: a 540 px preview and a 1080 export give 2, so a
        // sticker at x 100 and 135 px wide lands from 200 to 470.
        val scale = if (preview.width > 0) maxWidth / preview.width.toFloat() else 1F
        val out = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        for (view in stickerViews) {
            val left = view.translationX * scale
            val top = view.translationY * scale
            // The width serves for both sides, since stickers are placed square.
            val side = view.layoutParams.width * scale
            canvas.drawBitmap(view.tag as Bitmap, null, RectF(left, top, left + side, top + side), null)
        }
        centerOverlay.bitmaps.add(out)
    }

    override fun onTrackPlay(item: TrackIndex.Track) {
        // Any track preview stops before the chosen track becomes the music.
        stopTrackPreview()
        musicUri = item.uri
        secondaryPlayer?.release()
        val music = g1(this)
        music.setMediaUri(item.uri)
        // The new player starts only when the main player is playing; without a main player it
        // gets false.
        music.p(mainPlayer?.a() == true)
        secondaryPlayer = music
        // A new SyncedPlayers, since the old one holds the released music player.
        timeline.setCallback(SyncedPlayers(mainPlayer, music, playButton, this))
        showToast(this, "Music: " + item.title)
    }

    /** Plays the track alone, or stops it when it is the one playing. */
    override fun onTrackMenu(item: TrackIndex.Track, playBtn: ImageButton) {
        // Identity comparison: a second tap on the same track only stops it.
        val same = previewedTrack === item
        stopTrackPreview()
        if (!same) {
            val player = g1(this)
            player.setMediaUri(item.uri)
            player.p(true)
            trackPreview = player
            previewedTrack = item
        }
    }

    override fun onClose() {
        stopTrackPreview()
        // TRIM has no panel, so closing the music list hides every panel.
        showPanel(MenuCategory.TRIM)
    }

    private fun stopTrackPreview() {
        trackPreview?.release()
        trackPreview = null
        previewedTrack = null
    }

    private fun save() {
        // Returns at once while isSaving is true.
        if (isSaving) return
        pausePlayback()
        playButton.visibility = View.VISIBLE
        // The storage permission is asked for only below Android Q.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE_VIDEOMAIN)
        } else {
            onPermissionGranted()
        }
    }

    /** Starts the save: VideoSaveObserver exports once the output location is posted. */
    override fun onPermissionGranted() {
        // The stickers go into centerOverlay before the export reads it.
        flattenStickers()
        editorViewModel.isProcessing = !isPremiumUser
        exportProgress = 0
        setProgressVisible(this, true)
        // Each save asks for a location under a new file name.
        editorViewModel.getLocation(createVideoFileName(), this)
    }

    private fun createLoadingDialog(): Dialog {
        val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        bar.max = 100
        val percent = TextView(this)
        percent.text = "0%"
        val title = TextView(this)
        title.text = "Saving video"
        val box = LinearLayout(this)
        box.orientation = LinearLayout.VERTICAL
        box.setPadding(48, 48, 48, 48)
        box.addView(title)
        box.addView(bar)
        box.addView(percent)
        progressBar = bar
        progressText = percent
        val dialog = Dialog(this)
        dialog.setContentView(box)
        // Not cancelable, so back does not close it while an export runs.
        dialog.setCancelable(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        wasStopped = false
    }

    override fun onStop() {
        super.onStop()
        wasStopped = true
        // Leaving the screen pauses both players and brings back the play button.
        pausePlayback()
        playButton.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Stops the updater before clearing the handler, so no tick is queued after the clear.
        executor?.shutdownNow()
        executor = null
        handler?.removeCallbacksAndMessages(null)
        mainPlayer?.release()
        secondaryPlayer?.release()
        trackPreview?.release()
        loadingDialog?.dismiss()
        releaseBannerAd()
        super.onDestroy()
    }

    /** Moves a placed sticker with the finger. */
    class StickerDragListener : View.OnTouchListener {
        /**
         * Raw screen coordinates, so moving the view does not shift the reference point.
         */
        private var lastX = 0F
        private var lastY = 0F

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                view.translationX += event.rawX - lastX
                view.translationY += event.rawY - lastY
            }
            // Every event, including ACTION_DOWN, updates the last point, so the first move is
            // measured from the touch-down.
            lastX = event.rawX
            lastY = event.rawY
            // Consumes every event so the view keeps receiving the gesture.
            return true
        }
    }

    /** The frame panel: each frame's icon, with the premium badge on flagged frames. */
    inner class FrameAdapter(private val frames: List<Frame>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = frames.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_filter_view, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val frame = frames[position]
            holder.itemView.findViewById<ImageView>(R.id.imgFilterView)!!.setImageDrawable(frame.icon)
            holder.itemView.findViewById<View>(R.id.premium)!!.visibility =
                if (frame.isSelected) View.VISIBLE else View.INVISIBLE
            // Each click goes through onFrameSelected's premium check.
            holder.itemView.setOnClickListener { onFrameSelected(frame) }
        }
    }

    companion object {
        /** Effect index of "no effect". */
        const val NO_INDEX = -1

        /** Applies the recorded effect at timeMs (the latest one covering it) and the preset. */
        @JvmStatic
        fun applyTimedEffect(activity: VideoMainActivity, filter: MainFilterParams, timeMs: Long) {
            // The preset is applied on every tick, even where no effect covers the time.
            filter.lut = activity.lut
            // Bounds are inclusive and the latest recorded slice wins. With slices 1000..3000
            // (index 2) and 2000..4000 (index 5), time 2500 gets index 5.
            val slice = activity.effects.lastOrNull { timeMs >= it.startMs && timeMs <= it.endMs }
            if (slice != null) {
                activity.applyEffectParams(filter, slice.index, timeMs)
            } else {
                // With no covering slice the filter gets NO_INDEX.
                filter.effectIndex = NO_INDEX
            }
        }

        /** Opens the saved video's screen; called from the export's thread. */
        @JvmStatic
        fun navigateToSave(activity: VideoMainActivity, path: String?) {
            // Moved to the UI thread, since the dialog and startActivity must run there.
            activity.runOnUiThread {
                setProgressVisible(activity, false)
                activity.startActivity(Intent(activity, SaveVideoActivity::class.java).putExtra("pathVideo", path))
            }
        }

        @JvmStatic
        fun setProgressVisible(activity: VideoMainActivity, visible: Boolean) {
            val dialog = activity.loadingDialog ?: return
            if (visible) {
                // Progress is reset to 0 before each show, so a second save does not start at the
                // old percentage.
                activity.progressBar?.progress = 0
                activity.progressText?.text = "0%"
                dialog.show()
            } else if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
