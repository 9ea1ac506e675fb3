/*
 * Drives VideoMainActivity through Robolectric the way a user would, with clicks, held presses and
 * timeline drags, and then checks the editor's fields and views. Each test opens the editor on a 3
 * s, 180x320 clip that ffmpeg makes in the cache directory. FfmpegRetriever stands in for
 * MediaMetadataRetriever, so durations and frames come from running ffprobe and ffmpeg on that
 * real file, and it counts how many retrievers are still open. The helpers advance the main
 * looper: idle moves its clock forward, while await runs tasks that are due and sleeps, so
 * background threads can finish. ffmpeg and ffprobe must be on the PATH.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.billinglib.ui.PaywallActivity;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.customview.GlitchVideoTimelineView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.ui.MediaGlUtils;
import app.ui.VideoExportTest;
import app.video.AspectRatio;
import app.video.ThumbnailStrip;
import app.video.TimeSlice;
import localserver.LocalServer;
import sticker.tabs.StickerAdapter;

/** The editor's jobs as a user runs them, on a short video that ffmpeg makes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EditorJobsTest.FfmpegRetriever.class)
public class EditorJobsTest {
    /**
     * Set by open(); it stays null if a test fails before setup, which is why close() checks for
     * null.
     */
    ActivityController<VideoMainActivity> controller;
    VideoMainActivity editor;

    /** Menu rows, as the editor lists them. */
    static final int FILTERS = 0, FRAMES = 1, EFFECTS = 2, OVERLAY = 3, STICKERS = 4, RATIO = 5, TRIM = 6, MUSIC = 7;

    @After
    public void close() {
        // Steps the activity through the lifecycle in the order a device uses, so the editor can
        // release its players and handlers.
        if (controller != null) controller.pause().stop().destroy();
        // These MediaGlUtils fields are static and would otherwise carry one test's dialog and
        // touch offset into the next test.
        MediaGlUtils.exitDialog = null;
        MediaGlUtils.touchOffsetX = 0;
    }

    @Test
    public void opensVideoPlaysSeeksAndTrims() {
        open();
        // The size comes from testsrc=size=180x320 in open(); 180/320 = 0.5625 = 9/16, hence
        // video_9_16 and an output limit of 1080x1920.
        assertEquals(180, editor.getEditorViewModel().videoWidth);
        assertEquals(320, editor.getEditorViewModel().videoHeight);
        assertEquals(AspectRatio.video_9_16, editor.getEditorViewModel().aspectRatio);
        assertEquals(1080, editor.maxWidth);
        assertEquals(1920, editor.maxHeight);
        ThumbnailStrip strip = editor.thumbStrips.get(0);
        // The clip is made with -t 3; the 100 ms tolerance allows for ffprobe's rounding of the
        // duration.
        assertEquals(3000, strip.durationMs, 100);
        assertNotNull(strip.stripBitmap);
        GlitchVideoTimelineView timeline = editor.findViewById(R.id.timelineView);
        // The same list instance, so strips the editor adds show up in the timeline without being
        // copied.
        assertSame(editor.thumbStrips, timeline.mediaList);
        // Every retriever the load opened is released.
        await(() -> FfmpegRetriever.open.get() == 0);

        View play = editor.findViewById(R.id.playButton);
        play.performClick();
        assertTrue(editor.mainPlayer.a());
        assertEquals(View.GONE, play.getVisibility());
        idle(500);
        // The 10 ms tick moves the timeline with playback.
        await(() -> timeline.currentTime >= 500);
        editor.findViewById(R.id.videoPreview).performClick();
        assertFalse(editor.mainPlayer.a());
        assertEquals(View.VISIBLE, play.getVisibility());

        // Dragging the timeline right goes back in time; the release seeks there and plays.
        long at = timeline.currentTime;
        // The test treats the timeline's width as 60,000 ms, so step is pixels per millisecond and
        // 200 * step pixels stand for 200 ms.
        float step = timeline.getWidth() / 60000F;
        touch(timeline, 10, 10, 10 + 200 * step);
        assertTrue(editor.mainPlayer.a());
        // A drag to the right of 200 ms lands about 200 ms earlier, within 20 ms.
        assertEquals(at - 200, editor.mainPlayer.getCurrentPosition(), 20);

        // Trim mode: dragging the start handle moves the trim start.
        menu(TRIM);
        timeline.setCurrentTime(0);
        // The view is drawn once off screen so that trimStartHandle has a position for time 0
        // before it is read.
        timeline.draw(new Canvas(Bitmap.createBitmap(timeline.getWidth(), timeline.getHeight(), Bitmap.Config.ARGB_8888)));
        // The touch starts 5 px left of the handle's centre, so it lands on the handle rather than
        // on the strip.
        int x = timeline.trimStartHandle.centerX() - 5, y = timeline.trimStartHandle.centerY();
        touch(timeline, x, y, x + 1000 * step);
        // A drag of 1000 * step pixels moves trimStartMs to about 1000, within 200 ms.
        assertEquals(1000, strip.trimStartMs, 200);
    }

    @Test
    public void heldEffectRecordsSliceThatTimelineShowsAndTickApplies() {
        open();
        // Row 1 of the effects list; the press goes to its container child, the same view the
        // other list tests click.
        View effect = row(R.id.effectsList, 1).findViewById(R.id.container);
        long down = SystemClock.uptimeMillis();
        // The press is held, not tapped; the slice is recorded from ACTION_DOWN until ACTION_UP.
        effect.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertTrue(editor.mainPlayer.a());
        // One second on the looper clock while the effect is held; the assertion below allows 900
        // ms or more for it.
        idle(1000);
        effect.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(1, editor.effects.size());
        TimeSlice slice = editor.effects.get(0);
        // The slice records the row it came from (row 1).
        assertEquals(1, slice.index);
        assertTrue(slice.endMs - slice.startMs >= 900);
        GlitchVideoTimelineView timeline = editor.findViewById(R.id.timelineView);
        assertTrue(timeline.usedFilters.contains(slice));
        // After the release the slice is in usedFilters and no slice is left in progress.
        assertNull(timeline.filterTemp);

        // Back into the slice: the playback tick applies its effect there, and none past its end.
        touch(timeline, 10, 10, 10 + 500 * timeline.getWidth() / 60000F);
        // The drag goes back 500 ms, so the playback position is at least 400 ms before the
        // slice's end.
        await(() -> editor.mainFilter.effectTimeMs < slice.endMs - 400);
        assertEquals(1, editor.mainFilter.effectIndex);
        idle(1500);
        // 1500 ms more carries playback past the end of the slice, which is about 1 s long, and
        // the index falls back to NO_INDEX.
        await(() -> editor.mainFilter.effectIndex == VideoMainActivity.NO_INDEX);
    }

    @Test
    public void picksFilterPreset() {
        open();
        menu(FILTERS);
        row(R.id.filtersList, 1).findViewById(R.id.container).performClick();
        assertEquals("lut3", editor.mainFilter.lut);
    }

    @Test
    public void picksOverlay() {
        open();
        // The overlay list is used only after all 39 overlay bitmaps have loaded in the view
        // model.
        await(() -> editor.getEditorViewModel().overlayBitmaps.size() == 39);
        menu(OVERLAY);
        View overlay = row(R.id.overlaysList, 1);
        overlay.performClick();
        // A second tap before the list lays out again is ignored.
        overlay.performClick();
        await(() -> !editor.leftOverlay.bitmaps.isEmpty());
        // The overlay is scaled to the editor's 1080 px output width.
        assertEquals(1080, editor.leftOverlay.bitmaps.get(0).getWidth());
    }

    @Test
    public void picksFrameDownloadedFromServer() throws Exception {
        open();
        // LocalServer serves the served folder, so a file in w-frames answers the request path
        // /w-frames/<name>.
        File served = new File(editor.getCacheDir(), "served/w-frames");
        served.mkdirs();
        // A blank 200x356 image (close to 9:16) under the file name the first frame row asks for.
        java.nio.file.Files.write(new File(served, "frame110019_pic_9_16.webp").toPath(), png(200, 356));
        try (LocalServer server = LocalServer.start(served.getParentFile().toPath())) {
            menu(FRAMES);
            row(R.id.framesList, 0).performClick();
            await(() -> !editor.frameLayer.bitmaps.isEmpty());
            assertTrue(server.requests().contains("/w-frames/frame110019_pic_9_16.webp"));
            // A row asks for the frame its icon shows.
            View frame = row(R.id.framesList, 11);
            // Takes the resource name of the row's icon drawable, so the expected request is built
            // from what the row shows.
            String icon = editor.getResources().getResourceEntryName(shadowOf(((ImageView) frame.findViewById(R.id.imgFilterView)).getDrawable()).getCreatedFromResId());
            frame.performClick();
            await(() -> server.requests().contains("/w-frames/" + icon + "_pic_9_16.webp"));
        }
        // The download is kept under external files in frames/, after the server has closed.
        assertTrue(new File(editor.getExternalFilesDir(null), "frames/frame110019_pic_9_16.webp").exists());
        // A 356 px high source is scaled up to the 1920 px output height.
        assertEquals(1920, editor.frameLayer.bitmaps.get(0).getHeight());
    }

    @Test
    public void changesRatio() {
        open();
        menu(RATIO);
        row(R.id.ratioList, 1).findViewById(R.id.container).performClick();
        idle(50);
        // Row 1 of the ratio list selects 1:1, which limits the height to 1080 as well.
        assertEquals(AspectRatio.video_1_1, editor.getEditorViewModel().aspectRatio);
        assertEquals(1080, editor.maxHeight);
        View preview = editor.findViewById(R.id.videoPreview);
        assertTrue(preview.getWidth() > 0);
        // After layout the preview is square.
        assertEquals(preview.getWidth(), preview.getHeight());
    }

    @Test
    public void addsStickerFromTabPage() {
        open();
        menu(STICKERS);
        // Tab 2 pages the pager to page 2; the 500 ms idle lets the page change settle before it
        // is read.
        row(R.id.recyclerTabLayout, 2).performClick();
        ViewPager pager = editor.findViewById(R.id.stickerPager);
        idle(500);
        assertEquals(2, pager.getCurrentItem());
        ViewGroup previewFrame = editor.findViewById(R.id.previewFrame);
        int before = previewFrame.getChildCount();
        sticker(editor.diademStickers, 1).performClick();
        // Each sticker adds exactly one ImageView to the preview frame.
        assertEquals(before + 1, previewFrame.getChildCount());
        assertTrue(((ImageView) previewFrame.getChildAt(before)).getDrawable() != null);
    }

    @Test
    public void picksMusicFromAudioList() throws Exception {
        // Media.music is static, so the content provider registered below lists this 2 s, 440 Hz
        // tone.
        File song = VideoExportTest.Media.music = make("song.m4a", "-f", "lavfi", "-i", "sine=frequency=440:duration=2");
        // Registered before open(), so the music list reads it when the editor queries MediaStore.
        Robolectric.setupContentProvider(VideoExportTest.Media.class, MediaStore.AUTHORITY);
        open();
        menu(MUSIC);
        // .ac3 files and rows without a name are left out.
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.list)).getAdapter().getItemCount());
        row(R.id.list, 0).performClick();
        // musicUri is built from the file path the provider returned.
        assertEquals(Uri.parse(song.getPath()), editor.musicUri);
        // The secondary player has loaded the 2 s tone, within 100 ms.
        assertEquals(2000, editor.secondaryPlayer.getDuration(), 100);
        // Releasing the timeline plays the music with the video.
        touch(editor.findViewById(R.id.timelineView), 10, 10, 10);
        assertTrue(editor.secondaryPlayer.a());
    }

    @Test
    public void watermarkOpensPaywallForFreeUser() {
        open();
        // The watermark appears some time after open(), so the test waits for it.
        await(() -> editor.watermarkView != null && editor.watermarkView.getVisibility() == View.VISIBLE);
        editor.watermarkView.performClick();
        // The FROM extra names what opened the paywall.
        assertPaywall("watermark");
    }

    @Test
    public void backAsksToConfirmThenLeaves() {
        open();
        editor.onBackPressed();
        // The first back press only shows the dialog; the activity keeps running.
        assertTrue(MediaGlUtils.exitDialog.isShowing());
        assertFalse(editor.isFinishing());
        MediaGlUtils.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 100 ms lets the dialog's click handler run the finish.
        idle(100);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void premiumItemsOpenPaywallForFreeUser() {
        open();
        await(() -> editor.getEditorViewModel().overlayBitmaps.size() == 39);
        ViewGroup previewFrame = editor.findViewById(R.id.previewFrame);
        int views = previewFrame.getChildCount();
        menu(FILTERS);
        row(R.id.filtersList, 4).findViewById(R.id.container).performClick();
        // Row 4 in each list is an item that needs premium; each tap must start the paywall with
        // its own FROM value.
        assertPaywall("filter");
        menu(OVERLAY);
        row(R.id.overlaysList, 4).performClick();
        assertPaywall("overlay");
        menu(FRAMES);
        row(R.id.framesList, 4).performClick();
        assertPaywall("frame");
        menu(STICKERS);
        sticker(editor.heartStickers, 4).performClick();
        assertPaywall("sticker");
        // Gives any work posted by those taps time to run before the test checks that none of it
        // was applied.
        idle(200);
        assertNull(editor.mainFilter.lut);
        assertTrue(editor.leftOverlay.bitmaps.isEmpty() && editor.frameLayer.bitmaps.isEmpty());
        // A null frameLoading means no frame download began.
        assertNull(editor.getEditorViewModel().frameLoading.getValue());
        assertEquals(views, previewFrame.getChildCount());
    }

    @Test
    public void premiumUserGetsPremiumItemsWithoutWatermarkOrAds() throws Exception {
        open();
        await(() -> editor.watermarkView != null && editor.watermarkView.getVisibility() == View.VISIBLE);
        // A purchase state of 1 means purchased in Play Billing; posting it to the LiveData stands
        // in for the store's reply.
        BillingClientLifecycle.getInstance(editor.getApplication()).purchases.postValue(Collections.singletonList(
                new Purchase("{\"productId\":\"lcve_premium_lt\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "")));
        // Lets the purchase observers run on the main looper.
        idle(100);
        assertEquals(View.GONE, editor.watermarkView.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.adsBannerMain).getVisibility());
        menu(FILTERS);
        row(R.id.filtersList, 4).findViewById(R.id.container).performClick();
        assertEquals("lut5", editor.mainFilter.lut);
        // No paywall was started for the premium row.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void eachStickerTabShowsItsPagesCategory() {
        open();
        menu(STICKERS);
        ViewPager pager = editor.findViewById(R.id.stickerPager);
        // Each of the 13 tabs is checked: the first three letters of the icon name without
        // ic_sticker_ must match those of the second segment of the page's first sticker path (for
        // a path like a/xyz1/b, that is xyz).
        for (int i = 0; i < 13; i++) {
            ImageView icon = row(R.id.recyclerTabLayout, i).findViewById(R.id.image);
            String name = editor.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
            // instantiateItem builds the page view directly, so pages the pager has not shown can
            // be checked too.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            String path = ((StickerAdapter) ((RecyclerView) page.findViewById(R.id.rv)).getAdapter()).stickers.get(0);
            assertEquals("tab " + i + " " + name + " opens " + path,
                    name.replace("ic_sticker_", "").substring(0, 3), path.split("/")[1].substring(0, 3));
        }
    }

    // ---- helpers

    void open() {
        // The counter is static; it is reset so the later wait for zero counts only this test's
        // retrievers.
        FfmpegRetriever.open.set(0);
        // 3 s at 10 fps is 30 frames of 180x320; yuv420p is a pixel format Android decoders
        // accept.
        File video = make("clip.mp4", "-f", "lavfi", "-i", "testsrc=size=180x320:rate=10", "-t", "3", "-pix_fmt", "yuv420p");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMainActivity.class).putExtra("uri", video.getPath());
        controller = Robolectric.buildActivity(VideoMainActivity.class, intent).setup();
        editor = controller.get();
        // The editor is ready once its thumbnail strips exist and its handler is set, both of
        // which can happen after setup() returns.
        await(() -> !editor.thumbStrips.isEmpty() && editor.handler != null);
        idle(100);
    }

    void assertPaywall(String from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each paywall is
        // checked once.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("FROM"));
    }

    View sticker(StickerAdapter adapter, int position) {
        ViewPager pager = editor.findViewById(R.id.stickerPager);
        // Searches only the pages the ViewPager has attached, and fails if the adapter's page is
        // not among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = pager.getChildAt(i).findViewById(R.id.rv);
            if (page.getAdapter() == adapter) return page.findViewHolderForAdapterPosition(position).itemView;
        }
        throw new AssertionError("page not shown");
    }

    void menu(int position) {
        // Like the other lists, a menu row is clicked on its container; 100 ms lets the panel it
        // opens lay out.
        row(R.id.menuList, position).findViewById(R.id.container).performClick();
        idle(100);
    }

    View row(int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // Scrolling first and then idling lets the RecyclerView create a holder for a row that was
        // off screen.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Down, one move and up, all with the same event time, so the view sees a single jump from x
     * to toX.
     */
    static void touch(View view, float x, float y, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0));
    }

    static void idle(long ms) {
        // Moves the paused looper's clock forward by ms and runs every task that falls due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(BooleanSupplier done) {
        // At most 500 tries with 20 ms sleeps, about 10 s of real time; idle() runs only tasks
        // already due and does not move the clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the condition never held, the test fails here.
        assertTrue(done.getAsBoolean());
    }

    static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Built with AWT's ImageIO, which runs on the JVM and needs no Android shadow; the image
        // is blank and transparent.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    static File make(String name, String... input) {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The layout is ffmpeg -v error, then the inputs, then the output path: open()'s 8 inputs
        // give 12 slots, with inputs at 3..10 and the output at 11.
        String[] args = new String[input.length + 4];
        args[0] = "ffmpeg";
        args[1] = "-v";
        args[2] = "error";
        System.arraycopy(input, 0, args, 3, input.length);
        args[args.length - 1] = out.getPath();
        run(args);
        // ffmpeg's exit code is not read, so the output file's existence is the check.
        assertTrue(out.exists());
        return out;
    }

    static byte[] run(String... command) {
        try {
            // stderr is discarded; stdout is read to the end before waitFor, so a full output pipe
            // cannot stall the process.
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (InputStream in = process.getInputStream()) {
                byte[] bytes = in.readAllBytes();
                process.waitFor();
                return bytes;
            }
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so callers and the shadow methods need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** The device's decoder for the test: reads the real file with ffprobe and ffmpeg. */
    @Implements(MediaMetadataRetriever.class)
    public static class FfmpegRetriever {
        /**
         * setDataSource calls minus release calls, over every instance; open() resets it.
         */
        static final AtomicInteger open = new AtomicInteger();
        String path;

        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            // Only the Context and Uri overload is shadowed; the file is read through the Uri's
            // path.
            path = uri.getPath();
            open.incrementAndGet();
        }

        @Implementation
        protected void release() {
            open.decrementAndGet();
        }

        @Implementation
        protected String extractMetadata(int key) {
            // Only the duration key is answered; every other key returns null.
            if (key != MediaMetadataRetriever.METADATA_KEY_DURATION) return null;
            String seconds = new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path)).trim();
            // ffprobe prints seconds, for example 3.000000, which becomes the string 3000 in
            // milliseconds; empty output returns null.
            return seconds.isEmpty() ? null : String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
        }

        @Implementation
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            // Microseconds become seconds for -ss, for example 1500000 gives 1.5, and negative
            // times are clamped to 0; one frame is written as PNG to stdout.
            byte[] png = run("ffmpeg", "-v", "error", "-ss", String.valueOf(Math.max(0, timeUs) / 1e6), "-i", path,
                    "-frames:v", "1", "-f", "image2pipe", "-vcodec", "png", "-");
            // With no output the method returns null, as it does when the file yields no frame.
            return png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
        }

        @Implementation
        protected Bitmap getFrameAtTime(long timeUs) {
            // The option argument is ignored; the frame is always taken at the given time.
            return getFrameAtTime(timeUs, 0);
        }

        @Implementation
        protected Bitmap getFrameAtTime() {
            return getFrameAtTime(0, 0);
        }
    }
}
