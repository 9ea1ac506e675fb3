/*
 * Tests the saved-videos screen. MyCreation lists files from StoragePaths.videoDir newest first, a
 * thumbnail tap starts SaveVideoActivity with the file path, and the first item of a row's
 * overflow menu deletes the file after a confirm dialog. Separate tests check that listCreations
 * releases every MediaMetadataRetriever it creates, and that a connectivity broadcast while
 * offline leaves the list in place. The After hook empties the shared directory so one test's
 * files never reach another.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.media.StoragePaths;
import menu.model.AssetItem;

/** My creations: saved videos newest first, a tap opens one, delete removes the file. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void removeVideos() {
        File[] files = StoragePaths.videoDir.listFiles();
        // listFiles returns null when the directory is absent, hence the guard.
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
    }

    @Test
    public void listsNewestFirstOpensAndDeletes() throws Exception {
        StoragePaths.videoDir.mkdirs();
        // The arrays are parallel, with ages in minutes before now. notes.txt is the newest file
        // (age 0) but must be left out, so only the three .mp4 files are expected.
        String[] names = {"old.mp4", "new.mp4", "notes.txt", "mid.mp4"};
        long[] ages = {3, 1, 0, 2};
        for (int i = 0; i < names.length; i++) {
            File file = new File(StoragePaths.videoDir, names[i]);
            Files.write(file.toPath(), new byte[1024]);
            // Ages 1, 2 and 3 minutes give the order new, mid, old.
            file.setLastModified(System.currentTimeMillis() - ages[i] * 60_000);
        }
        MyCreation creations = Robolectric.buildActivity(MyCreation.class).setup().get();
        RecyclerView list = creations.picturesRecyclerView;
        // RecyclerView creates no child views until it is measured and laid out; 1080x1920 holds
        // all three rows.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        String[] expected = {"new.mp4", "mid.mp4", "old.mp4"};
        for (int i = 0; i < 3; i++) {
            // Row i must open SaveVideoActivity with expected[i]'s absolute path in pathVideo,
            // which checks the sort order.
            list.getChildAt(i).findViewById(R.id.imgStatusThumbItemList).performClick();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(SaveVideoActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(new File(StoragePaths.videoDir, expected[i]).getAbsolutePath(), open.getStringExtra("pathVideo"));
        }

        // Row 1 is mid.mp4. Its more button opens a popup list whose first item leads to deletion.
        list.getChildAt(1).findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog only appears after idling, and its positive button deletes the file.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(StoragePaths.videoDir, "mid.mp4").exists());
        // The adapter drops the row as well as the file, leaving new and old.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Counts the retrievers released. */
    @Implements(MediaMetadataRetriever.class)
    public static class Released extends ShadowMediaMetadataRetriever {
        /**
         * Static, because each retriever gets its own shadow instance; the test resets it before
         * counting.
         */
        static int count;
        /**
         * Each release call only bumps the count.
         */
        @Implementation protected void release() { count++; }
    }

    @Test
    @Config(shadows = Released.class)
    public void eachFilesRetrieverIsReleasedWithOrWithoutDuration() throws Exception {
        StoragePaths.videoDir.mkdirs();
        File timed = new File(StoragePaths.videoDir, "timed.mp4");
        Files.write(timed.toPath(), new byte[1024]);
        Files.write(new File(StoragePaths.videoDir, "plain.gif").toPath(), new byte[1024]);
        // Only timed.mp4 gets a duration, 65000 ms; plain.gif has no metadata.
        ShadowMediaMetadataRetriever.addMetadata(timed.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        Released.count = 0;
        Set<String> durations = new HashSet<>();
        // A set makes the listing order irrelevant. 65000 ms is 1 min 5 s, so "1:05", and the file
        // without metadata yields null.
        for (AssetItem item : MyCreation.listCreations(StoragePaths.videoDir)) durations.add(item.duration);
        assertEquals(new HashSet<>(Arrays.asList("1:05", null)), durations);
        // Two files give two releases, so the retriever is released whether or not a duration was
        // found.
        assertEquals(2, Released.count);
    }

    @Test
    public void offlineWithoutMobileHardwareAConnectivityChangeKeepsTheScreen() throws Exception {
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // No active network, Wi-Fi disconnected and no mobile network info at all.
        network.setActiveNetworkInfo(null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        StoragePaths.videoDir.mkdirs();
        Files.write(new File(StoragePaths.videoDir, "clip.mp4").toPath(), new byte[1024]);
        RecyclerView list = Robolectric.buildActivity(MyCreation.class).setup().get().picturesRecyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // After the connectivity broadcast and an idle, the single clip must still be listed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
    }
}
