/*
 * End-to-end tests of the video editor's export under Robolectric. Real ffmpeg and ffprobe
 * processes make the source media and inspect the saved files. A fake media store provider maps
 * inserted entries to files under external storage and serves a music list. setUp registers it and
 * points StoragePaths.videoDir at Movies; tearDown restores the path and destroys every opened
 * activity. Helpers open the editor, click list rows, drag the timeline and tap save with bounded
 * waits. Each wait advances real time and the main looper together, so background work and posted
 * callbacks both progress.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.SaveVideoActivity;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.media.StoragePaths;
import app.video.ThumbnailStrip;
import app.video.TimeSlice;
import engine.layer.MainFilterParams;
import com.caltefen.lcvideoeffects.customview.GlitchVideoTimelineView;

/** The editor's save, run as a user runs it, on short media that ffmpeg makes here. */
@RunWith(RobolectricTestRunner.class)
public class VideoExportTest {
    /** The device's media store: an inserted video gets a file at its relative path; a music track, two rows left out. */
    public static class Media extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the test share the same
         * inserted files. The list index is the row id returned by insert.
         */
        static final List<File> files = new ArrayList<>();
        public static File music;
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues v) {
            // The path is external storage + relative_path + display name, so relative_path must
            // end with a separator to form a folder.
            File f = new File(Environment.getExternalStorageDirectory(), v.getAsString("relative_path") + v.getAsString("_display_name"));
            f.getParentFile().mkdirs();
            files.add(f);
            // Ids start at 0: the first insert returns uri/0, and query and openFile look the file
            // up by that id.
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Any URI whose path contains audio gets the three music rows; every other query is
            // treated as a lookup of an inserted file's _data column.
            if (uri.getPath().contains("audio")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "_display_name", "duration", "_size", "artist", "title", "_data"});
                c.addRow(new Object[]{1, "tone.m4a", 3000, music.length(), "test", "tone", music.getPath()});
                c.addRow(new Object[]{2, "voice.ac3", 3000, 1, "test", "voice", music.getPath()}); // left out
                c.addRow(new Object[]{3, null, 3000, 1, "test", "nameless", music.getPath()}); // left out
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            // An id never handed out by insert makes files.get throw IndexOutOfBoundsException.
            c.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * videoDir holds the value found before the test, so tearDown can put it back.
     */
    File dir, videoDir;
    /**
     * Every controller created by open is destroyed in tearDown, so activity work does not run on
     * into the next test.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Whether the loading dialog was showing right after the save tap; read by
     * progressReachesFullAndHides.
     */
    boolean savingShown;

    @Before
    public void setUp() throws Exception {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        Media.files.clear();
        Media.music = new File(dir, "tone.m4a");
        // Registers the fake under the media authority, so the app's media store queries and
        // inserts land in Media.
        Robolectric.setupContentProvider(Media.class, "media");
        // Fixed at class load from the first test's storage: this test's storage is the device's.
        videoDir = StoragePaths.videoDir;
        // Saved videos then go under external storage/Movies/LC Video Editor, the prefix checked
        // by savesTrimmedVideoOfChosenSizeIntoMovies.
        StoragePaths.videoDir = new File(Environment.getExternalStorageDirectory(), "Movies/LC Video Editor");
    }

    @After
    public void tearDown() {
        StoragePaths.videoDir = videoDir;
        // Pause, stop and destroy run in lifecycle order for each opened activity.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    static String sh(String... cmd) throws Exception {
        // stderr is merged into stdout, so a failing command's messages become the assertion
        // message below.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        // A non-zero exit fails the test, with the command output as the message.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    static String probe(String path, String entries) throws Exception {
        // default=nw=1 prints bare key=value lines without section wrappers, so callers split on
        // newlines and match keys directly.
        return sh("ffprobe", "-v", "error", "-of", "default=nw=1", "-show_entries", entries, path);
    }

    static void idle(int ms) throws InterruptedException {
        Thread.sleep(ms);
        // The sleep lets background threads run in real time, and idleFor advances the looper
        // clock by the same amount, so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the editor on a 4 s video (no sound) and waits until it is loaded. */
    VideoMainActivity open(boolean readable) throws Exception {
        File src = new File(dir, "src.mp4");
        if (readable) {
            // A 4 s, 320x240 test pattern at 10 fps with no audio stream.
            sh("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration=4", "-pix_fmt", "yuv420p", src.getPath());
            // Robolectric's retriever reports only the metadata registered for a data source, so
            // the value 4000 is registered under key 9 for this file's URI.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(null, Uri.fromFile(src)), 9, "4000");
        } else {
            // Three bytes that are not a video, for the failure path; the wait below is skipped
            // for it.
            Files.write(src.toPath(), new byte[]{1, 2, 3});
        }
        ActivityController<VideoMainActivity> c = Robolectric.buildActivity(VideoMainActivity.class, new Intent().putExtra("uri", src.getPath())).setup();
        opened.add(c);
        VideoMainActivity a = c.get();
        // Polls for up to 30 s until updateTask is set, which the helper treats as the editor
        // having loaded.
        for (long end = System.nanoTime() + 30_000_000_000L; readable && a.updateTask == null && System.nanoTime() < end; ) idle(10);
        return a;
    }

    /** Clicks the row at pos of the list (the row's own clickable container where it has one). */
    static void click(android.app.Activity root, int listId, int pos) throws Exception {
        RecyclerView list = root.findViewById(listId);
        // Scrolls first, because findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        list.scrollToPosition(pos);
        idle(50);
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        // Rows with a container view take the click there; other rows are clicked on the row
        // itself.
        View container = row.findViewById(R.id.container);
        (container != null ? container : row).performClick();
        idle(10);
    }

    /** Taps save and waits (bounded) for the next screen or the end of the save. */
    Intent save(VideoMainActivity a) throws Exception {
        a.findViewById(R.id.btnSave).performClick();
        // Read right after the tap, before any idling, so it records whether the dialog opened
        // synchronously with the click.
        savingShown = a.loadingDialog.isShowing();
        Intent next = null;
        // Stops when another activity starts, when a save path exists and saving has ended, or
        // after 120 s.
        for (long end = System.nanoTime() + 120_000_000_000L; next == null && (a.savedPath == null || a.isSaving) && System.nanoTime() < end; ) {
            idle(10);
            next = shadowOf(a).getNextStartedActivity();
        }
        idle(50);
        // One more poll catches an activity started during the final idle.
        return next != null ? next : shadowOf(a).getNextStartedActivity();
    }

    /** Drags the timeline from x by dx pixels. */
    static void drag(GlitchVideoTimelineView t, int x, int dx) {
        // Down, move and up at mid height, at times 0, 10 and 20 ms, form one gesture.
        int y = t.getHeight() / 2;
        t.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        t.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        t.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void savesTrimmedVideoOfChosenSizeIntoMovies() throws Exception {
        VideoMainActivity a = open(true);
        click(a, R.id.menuList, 5);
        click(a, R.id.ratioList, 1);
        click(a, R.id.menuList, 6);
        GlitchVideoTimelineView t = a.findViewById(R.id.timelineView);
        // As in timelineClampsTrimAndScroll, the view is drawn before dragging so the handle
        // rectangles read below come from a drawn frame.
        t.draw(new Canvas(Bitmap.createBitmap(t.getWidth(), t.getHeight(), Bitmap.Config.ARGB_8888)));
        drag(t, t.trimStartHandle.centerX(), 5);
        drag(t, t.trimEndHandle.centerX(), -5);
        ThumbnailStrip strip = a.thumbStrips.get(0);
        // Both drags must have moved the trim inward from the full 0–4000 ms range.
        assertTrue(strip.trimStartMs > 0 && strip.trimEndMs < 4000);
        assertNotNull(save(a));
        assertTrue(a.savedPath, a.savedPath.startsWith(Environment.getExternalStorageDirectory() + "/Movies/LC Video Editor/"));
        // ffprobe prints stream entries before format entries, so the lines come out as width,
        // height and duration.
        String[] info = probe(a.savedPath, "format=duration:stream=width,height").split("\n");
        assertEquals("width=1080", info[0]);
        assertEquals("height=1080", info[1]);
        // substring(9) drops "duration=". The saved length must match the trimmed span within 0.15
        // s; for example, a trim of 100–3900 ms expects 3.8 s.
        assertEquals((strip.trimEndMs - strip.trimStartMs) / 1000.0, Double.parseDouble(info[2].substring(9)), 0.15);
    }

    @Test
    public void progressReachesFullAndHides() throws Exception {
        VideoMainActivity a = open(true);
        assertNotNull(save(a));
        assertTrue(savingShown);
        // Progress ends at exactly 100 when the save completes.
        assertEquals(100, a.exportProgress);
        assertFalse(a.loadingDialog.isShowing());
        // The updater goes back to playback ticks.
        for (int i = 0; i < 1000 && a.updateTask.messageId != 1; i++) idle(10);
        assertEquals(1, a.updateTask.messageId);
    }

    @Test
    public void pickedMusicIsTheSavedAudioTrack() throws Exception {
        // A 3 s mono 22050 Hz AAC tone, written to the path the fake provider's audio rows point
        // at.
        sh("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=sample_rate=22050:duration=3", "-c:a", "aac", Media.music.getPath());
        VideoMainActivity a = open(true);
        click(a, R.id.menuList, 7);
        // Row 0 of the music list is expected to be tone.m4a, the only row kept.
        click(a, R.id.list, 0);
        String streams = probe(save(a).getStringExtra("pathVideo"), "stream=codec_type,sample_rate,channels");
        assertTrue(streams, streams.contains("codec_type=video"));
        // The sample rate and channel count of the picked file must carry over to the saved audio
        // stream unchanged.
        assertTrue(streams, streams.contains("codec_type=audio\nsample_rate=22050\nchannels=1"));
    }

    @Test
    public void saveScreenOpensOnSavedPath() throws Exception {
        VideoMainActivity a = open(true);
        Intent next = save(a);
        assertEquals(SaveVideoActivity.class.getName(), next.getComponent().getClassName());
        // The save screen gets the same path the editor recorded, and the file there is not empty.
        assertEquals(a.savedPath, next.getStringExtra("pathVideo"));
        assertTrue(new File(a.savedPath).length() > 0);
    }

    @Test
    public void unreadableSourceEndsInFailure() throws Exception {
        VideoMainActivity a = open(false);
        // With the three-byte source, no next activity starts, saving ends and the dialog is
        // hidden.
        assertNull(save(a));
        assertFalse(a.isSaving);
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void timelineClampsTrimAndScroll() {
        GlitchVideoTimelineView t = new GlitchVideoTimelineView(RuntimeEnvironment.getApplication(), null);
        // Laid out directly at 320x64 px without an activity; the strip is trimmed to 500–3000 of
        // 4000 ms and the cursor is at 1000 ms.
        t.layout(0, 0, 320, 64);
        ThumbnailStrip strip = new ThumbnailStrip(t.getContext(), "s");
        strip.durationMs = 4000;
        strip.trimStartMs = 500;
        strip.trimEndMs = 3000;
        t.setMediaList(new ArrayList<>(List.of(strip)));
        t.setCurrentTime(1000);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 64, Bitmap.Config.ARGB_8888));
        t.draw(canvas);
        // Each handle is dragged 100 px outward, then the body is dragged right from x 40. The
        // trim must clamp at 0 and 4000 ms and the current time at 0.
        drag(t, t.trimStartHandle.centerX(), -100);
        drag(t, t.trimEndHandle.centerX(), 100);
        drag(t, 40, 100);
        assertEquals(0, strip.trimStartMs);
        assertEquals(4000, strip.trimEndMs);
        assertEquals(0, t.currentTime);
        // Neither handle passes the other.
        t.draw(canvas);
        // With the range at 0–4000 ms, dragging the end handle 100 px left stops it at the start,
        // giving 0.
        drag(t, t.trimEndHandle.centerX(), -100);
        assertEquals(0, strip.trimEndMs);
        // The end is reset by hand and redrawn before the mirror check on the start handle, which
        // stops at 4000.
        strip.trimEndMs = 4000;
        t.draw(canvas);
        drag(t, t.trimStartHandle.centerX(), 100);
        assertEquals(4000, strip.trimStartMs);
    }

    @Test
    public void playbackStopsAtTrimEndAndReturnsToTrimStart() throws Exception {
        VideoMainActivity a = open(true);
        ThumbnailStrip strip = a.thumbStrips.get(0);
        // The trim is set directly to 1000–2000 ms on the loaded strip before play is pressed.
        strip.trimStartMs = 1000;
        strip.trimEndMs = 2000;
        a.findViewById(R.id.playButton).performClick();
        for (int i = 0; i < 500 && a.mainPlayer.a(); i++) {
            idle(10);
            // After the first tick, the position must never fall before the trim start.
            assertTrue(a.mainPlayer.getCurrentPosition() >= 1000 || i == 0);
        }
        assertFalse(a.mainPlayer.a());
        // Once playback stops, the position is back at the trim start and the play button shows
        // again.
        assertEquals(1000, a.mainPlayer.getCurrentPosition());
        assertEquals(View.VISIBLE, a.findViewById(R.id.playButton).getVisibility());
    }

    @Test
    public void exportAppliesRecordedEffectAtSourceTime() {
        // The activity is built but not created; only its effects list and lut are used.
        VideoMainActivity a = Robolectric.buildActivity(VideoMainActivity.class).get();
        a.effects.add(new TimeSlice(2, 1000, 2000));
        a.effects.add(new TimeSlice(3, 1500, 1800));
        a.lut = "lut3";
        MainFilterParams params = new MainFilterParams(a);
        SaveVideoCallback callback = new SaveVideoCallback(a, params);
        // The argument is expected to be divided by 1000. 1_600_900 gives 1600 ms, inside both
        // slices, and effect 3 is expected with that time and the lut.
        callback.onTimeProgress(1_600_900);
        assertEquals(3, params.effectIndex);
        assertEquals(1600, params.effectTimeMs);
        assertEquals("lut3", params.lut);
        // 2_001_000 gives 2001 ms, past both slice ends (2000 and 1800), so no effect is set.
        callback.onTimeProgress(2_001_000);
        assertEquals(VideoMainActivity.NO_INDEX, params.effectIndex);
    }
}
