/*
 * Tests VideoListActivity: the grid of device videos from MediaStore, opening one in
 * VideoMainActivity, camera recording, permission results, reloading on MediaStore changes, and
 * hiding the banner for premium. The Media provider answers MediaStore queries from an in-memory
 * SQLite table. twoVideos registers the provider under the "media" authority and inserts two real
 * MP4s made by ffmpeg, so video() needs an ffmpeg executable on the PATH. reset() puts back
 * statics a test may have set.
 */
package com.caltefen.lcvideoeffects.activity;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadHolder;
import app.ui.BaseActivity;

import com.android.billingclient.api.Purchase;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.*;

import push.fcm.FcmTokenRegistrar;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The device's videos in a grid, opening one in the editor, and recording one. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /** The device's MediaStore videos: rows the test inserts, queried in the caller's order. */
    public static class Media extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database that lasts as long as this
         * provider instance.
         */
        SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override public boolean onCreate() {
            // Columns: the file path, the duration in ms, and date_added, which the screen sorts
            // by.
            db.execSQL("CREATE TABLE video(_id INTEGER PRIMARY KEY, _data TEXT, duration INTEGER, date_added INTEGER)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The uri is ignored, so every query reads the one table, and the caller's order is
            // passed through.
            return db.query("video", columns, where, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert("video", null, values);
            // The change notice lets a registered content observer see new rows;
            // newVideoReloadsGridUntilScreenCloses depends on it.
            getContext().getContentResolver().notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the tap test can check the older video's path.
     */
    private File older;

    @Before
    public void twoVideos() throws Exception {
        // Public folders under external storage, as on a device, and FileProvider's roots read anew.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches its path roots in a static map. Clearing it makes roots resolve
        // again against the directory set above, not a cache left by an earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // "media" is MediaStore's authority, so EXTERNAL_CONTENT_URI reaches this provider.
        Robolectric.buildContentProvider(Media.class).create("media");
        // old.mp4 is 61 s with date_added 1000; new.mp4 is 5 s with 2000, so new sorts first.
        older = video("old.mp4", 61, 1000);
        video("new.mp4", 5, 2000);
    }

    @After
    public void reset() {
        // Statics one test can change are reset here so they don't reach the next.
        App.showingAd = false;
        ads.nativead.InterstitialManager.instance = null;
        DownloadHolder.instance = null;
        FcmTokenRegistrar.fcmToken = "";
    }

    /** An MP4 of the given length made by ffmpeg, and its MediaStore row. */
    private File video(String name, int seconds, long added) throws Exception {
        // Videos go in the public Movies directory, the same place the camera test expects its
        // recording.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        file.getParentFile().mkdirs();
        // The lavfi color source renders a 32x32 blue clip at 1 frame per second for the given
        // seconds, and -y overwrites. The exit code must be 0, so a missing or failing ffmpeg
        // fails setup.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=blue:s=32x32:r=1:d=" + seconds, file.getPath()).inheritIO().start().waitFor());
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        // The duration is in milliseconds: 61 s is stored as 61000 and shown as "1:01".
        row.put("duration", seconds * 1000L);
        row.put("date_added", added);
        app.getContentResolver().insert(EXTERNAL_CONTENT_URI, row);
        return file;
    }

    private static RecyclerView grid(Activity activity) {
        // Idles first so loading posted to the main thread completes.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.rvVideoList);
        // measure(0, 0) means UNSPECIFIED on both axes; the fixed 1080x1920 layout then creates
        // view holders for the rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static String duration(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, so grid() must run
        // first.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoDuration)).getText().toString();
    }

    @Test
    public void gridShowsBothVideosNewestFirstWithDurations() {
        RecyclerView grid = grid(Robolectric.setupActivity(VideoListActivity.class));
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 0 is new.mp4 (5 s → "0:05") and position 1 is old.mp4 (61 s → "1:01").
        assertEquals("0:05", duration(grid, 0));
        assertEquals("1:01", duration(grid, 1));
    }

    @Test
    public void tapOpensEditorWithThatPath() {
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        // Position 1 is old.mp4, and the editor gets its plain file path in the uri extra.
        grid(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(older.getPath(), editor.getStringExtra("uri"));
    }

    @Test
    public void deniedStoragePermissionShowsPermissionDialog() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Storage permission isn't granted, so the card requests READ_EXTERNAL_STORAGE.
        main.findViewById(R.id.createVideo).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // Request code 2 carries this result; a denial shows a dialog with the permisioin_denied
        // string.
        main.onRequestPermissionsResult(2, asked, new int[]{PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.permisioin_denied),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void cameraRecordsThroughFileProviderAndOpensEditor() {
        // With the camera granted and a camera app resolvable for ACTION_VIDEO_CAPTURE, the button
        // goes straight to capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        SettingsTest.installed("camera.app", new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        activity.findViewById(R.id.openCamera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // EXTRA_OUTPUT is a content Uri whose authority is the package name, which is where
        // FileProvider serves it.
        assertEquals(activity.getPackageName(), output.getAuthority());
        // RESULT_OK opens the editor with the file behind the output Uri: same last path segment,
        // in public Movies.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), editor.getComponent().getClassName());
        File path = new File(editor.getStringExtra("uri"));
        assertEquals(output.getLastPathSegment(), path.getName());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), path.getParentFile());
    }

    @Test
    public void cameraPermissionDeniedShowsDialogAndGrantedOpensCamera() {
        // The camera isn't granted, so the click requests it.
        SettingsTest.installed("camera.app", new Intent(MediaStore.ACTION_VIDEO_CAPTURE));
        VideoListActivity activity = Robolectric.setupActivity(VideoListActivity.class);
        activity.findViewById(R.id.openCamera).performClick();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(CAMERA, asked[0]);
        // Clears any start-for-result the click already recorded, so the null check below reflects
        // only the denial.
        shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1: a denial shows a dialog and starts no capture, and a later grant on the
        // same code starts capture.
        activity.onRequestPermissionsResult(1, asked, new int[]{PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onRequestPermissionsResult(1, asked, new int[]{PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    /** A screen that counts BaseActivity's storage grants, as the editor's save takes them. */
    public static class StorageScreen extends BaseActivity {
        /**
         * Counts calls to onPermissionGranted.
         */
        int granted;
        @Override public void onPermissionGranted() { granted++; }
    }

    @Test
    public void storageResultGrantsOnlyAGrant() {
        StorageScreen screen = Robolectric.buildActivity(StorageScreen.class).create().get();
        int code = BaseActivity.Companion.getSTORAGE_PERMISSION_REQUEST_CODE_VIDEOMAIN();
        String[] asked = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Empty arrays, as from a cancelled request, and a denial both leave granted at 0. Only
        // PERMISSION_GRANTED calls onPermissionGranted, once.
        screen.onRequestPermissionsResult(code, new String[0], new int[0]);
        screen.onRequestPermissionsResult(code, asked, new int[]{PERMISSION_DENIED});
        assertEquals(0, screen.granted);
        screen.onRequestPermissionsResult(code, asked, new int[]{PERMISSION_GRANTED});
        assertEquals(1, screen.granted);
    }

    @Test
    public void newVideoReloadsGridUntilScreenCloses() throws Exception {
        ActivityController<VideoListActivity> screen = Robolectric.buildActivity(VideoListActivity.class).setup();
        grid(screen.get());
        // The insert's change notice reaches the screen's observer, which reloads: 3 items, with
        // the 1 s clip (date_added 3000) first as "0:01".
        video("third.mp4", 1, 3000);
        RecyclerView grid = grid(screen.get());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("0:01", duration(grid, 0));
        screen.pause().stop().destroy();
        // Destroying the screen must unregister its observer, so none remain for
        // EXTERNAL_CONTENT_URI.
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(EXTERNAL_CONTENT_URI).isEmpty());
    }

    @Test
    public void premiumHidesBanner() throws Exception {
        MutableLiveData<List<Purchase>> purchases = BillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication()).purchases;
        View banner = Robolectric.setupActivity(VideoListActivity.class).findViewById(R.id.adsBannerMain);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A purchase parsed from "{}", with no product id at all, is enough to hide the banner.
        purchases.setValue(Collections.singletonList(new Purchase("{}", "")));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
