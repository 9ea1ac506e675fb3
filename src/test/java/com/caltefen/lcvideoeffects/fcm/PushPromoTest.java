/*
 * Drives the promo push flow end to end against a local HTTP server that serves a promo picture
 * and frame or sticker files from a temporary folder. A push is delivered on a background thread,
 * its notification's saved intent opens MainActivity, and the promo dialog found there is clicked
 * to start, cancel or skip a download. Static holders are cleared before and after each test,
 * because MainActivity sets them. Downloads are observed through the main looper, files under the
 * external frames folder, the FRAME_IDS preference and the server's request log. A last test
 * checks that a new push token reaches the server and is saved.
 */
package com.caltefen.lcvideoeffects.fcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import app.download.*;
import app.frames.FrameCollection;

import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.MainActivity;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import push.fcm.FcmTokenRegistrar;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/** Push → notification → promo dialog → frame download; and the push token. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushPromoTest {
    /**
     * Temporary folder whose root the local server serves; each test may add files to it before
     * opening the promo.
     */
    @Rule public TemporaryFolder site = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    /**
     * Combined size of the two served frames, sent as the push's size field so that it matches
     * what is downloaded.
     */
    private int frameBytes;

    @Before
    public void serve() throws Exception {
        // Clearing the statics here as well as in close() guards against values left behind by a
        // test class that ran earlier.
        reset();
        picture(site.newFile("promo.jpg"), Bitmap.CompressFormat.JPEG, Color.RED);
        site.newFolder("w-frames");
        // Each call returns its file's length, so the sum is the exact byte count of the two
        // frames.
        frameBytes = picture(site.newFile("w-frames/110030_h.webp"), Bitmap.CompressFormat.WEBP, Color.GREEN)
                + picture(site.newFile("w-frames/110031_h.webp"), Bitmap.CompressFormat.WEBP, Color.BLUE);
        // Started only after every file is written. The tests then check the requests the app made
        // through server.requests().
        server = LocalServer.start(site.getRoot().toPath());
    }

    @After
    public void close() {
        server.close();
        reset();
    }

    /** Statics that MainActivity sets (another test's holder would hold that test's app). */
    private static void reset() {
        DownloadHolder.instance = null;
        FcmTokenRegistrar.fcmToken = "";
        App.showingAd = false;
        ads.nativead.InterstitialManager.instance = null;
    }

    /** A noisy picture (its file spans several reads); returns its size. */
    private static int picture(File file, Bitmap.CompressFormat format, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Random noise = new Random(color);
        // XOR with a random 24-bit value changes only the RGB bytes, so the alpha of the opaque
        // colour stays 0xFF. The random pixels compress poorly, and seeding with the colour gives
        // the same bytes on every run.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) bitmap.setPixel(x, y, color ^ noise.nextInt(0x1000000));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return (int) file.length();
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Each round idles the main looper so that posted results run, then sleeps so background
        // threads can make progress: 2000 rounds of 10 ms.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // If the condition still fails after the last round, this assertion fails the test rather
        // than letting it go on.
        assertTrue(condition.getAsBoolean());
    }

    /** The push arrives on a background thread, as from the service; returns its notification. */
    private Notification push(String key, String list, int size) throws Exception {
        Bundle data = new Bundle();
        data.putString("product", "Spring frames");
        data.putString("pic", "");
        data.putString("promo", "https://downloads.example/promo.jpg");
        // The key is "frames" or "collages" in these tests, and the list is a JSON array of
        // one-element id arrays, such as [["110030"],["110031"]].
        data.putString(key, list);
        data.putString("size", String.valueOf(size));
        data.putString("domain", "downloads.example");
        deliver(data);
        return notification();
    }

    /** Delivers the data on a background thread, as the service does; true if delivery ended. */
    private boolean deliver(Bundle data) throws InterruptedException {
        // setupService creates the receiver through Robolectric's service lifecycle before its
        // callback is called off the main thread.
        FCMMMessageReceiver receiver = Robolectric.setupService(FCMMMessageReceiver.class);
        Thread delivery = new Thread(() -> receiver.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        // The join is bounded at 20 s, so a hung delivery makes deliver return false instead of
        // blocking the test.
        delivery.join(20000);
        return !delivery.isAlive();
    }

    private Notification notification() {
        // Reads the notification posted under id 0; the test that needs it relies on this being
        // null when none was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /** The user taps the notification: MainActivity opens with its intent; returns the dialog. */
    private PromoBannerFragment open(String key, String list, int size) throws Exception {
        // The PendingIntent's saved intent stands for the user's tap, so the activity is started
        // with exactly what the notification carries.
        Intent tapped = shadowOf(push(key, list, size).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        // Runs the work that setup posted, so the dialog is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (PromoBannerFragment) main.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment");
    }

    private File frame(String id) {
        // Both frames and stickers land in the app's external frames folder as <id>_h.webp.
        return new File(app.getExternalFilesDir(null), "frames/" + id + "_h.webp");
    }

    private String frameIds() {
        // FRAME_IDS holds the recorded ids, each followed by a comma, as in "110030,110031,".
        return app.getSharedPreferences("Love Collage Video Editor", Context.MODE_PRIVATE).getString("FRAME_IDS", "");
    }

    @Test
    public void pushPostsNotificationOpeningMainWithNotifid() throws Exception {
        Intent tapped = shadowOf(push("frames", "[[\"110030\"]]", 30000).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        // Any non-negative notifid counts; -1 is the default that means the extra is missing.
        assertTrue(tapped.getIntExtra("notifid", -1) >= 0);
        assertEquals("[[\"110030\"]]", tapped.getStringExtra("frames"));
        assertEquals("downloads.example", tapped.getStringExtra("domain"));
        // The promo picture is saved as adimg.jpg under the pictures directory by the time the
        // notification exists.
        assertTrue(new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "adimg.jpg").length() > 0);
    }

    @Test
    public void notificationShowsPromoDialogWithBanner() throws Exception {
        PromoBannerFragment promo = open("frames", "[[\"110030\"]]", 30000);
        assertTrue(promo.getDialog().isShowing());
        BannerFragment banner = (BannerFragment) promo.getChildFragmentManager().findFragmentById(R.id.banner_flo);
        assertEquals("Spring frames", banner.titleView.getText().toString());
        assertNotNull(banner.bannerImage.getDrawable());
    }

    @Test
    public void applyDownloadsFramesWithProgressAndFrameCollectionListsThem() throws Exception {
        PromoBannerFragment promo = open("frames", "[[\"110030\"],[\"110031\"]]", frameBytes);
        promo.applyBtn.performClick();
        // Makes sure the DownloadingFragment has replaced the banner in the banner_flo container
        // before it is read.
        promo.getChildFragmentManager().executePendingTransactions();
        DownloadingFragment progress = (DownloadingFragment) promo.getChildFragmentManager().findFragmentById(R.id.banner_flo);
        List<Integer> seen = new ArrayList<>();
        // Runs one main-looper task at a time and samples the bar after each one, so intermediate
        // values are seen instead of being skipped by a full idle. The loop stops once the apply
        // button reads OK, or after 2000 rounds.
        for (int i = 0; i < 2000 && !promo.applyBtn.getText().equals(app.getString(android.R.string.ok)); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(Looper.getMainLooper()).runOneTask();
            seen.add(progress.progressBar.getProgress());
        }
        // At least one sample must lie strictly between 0 and 100, which proves that progress was
        // reported during the download and not only at its end.
        assertTrue(seen.stream().anyMatch(p -> p > 0 && p < 100));
        assertEquals(100, progress.progressBar.getProgress());
        assertEquals("110030,110031,", frameIds());
        // A new collection built after the download finds both frames in the order they were
        // listed, and the second one has an icon.
        FrameCollection frames = new FrameCollection(app, null);
        assertEquals(110030, frames.getFrame(0).getFrameId());
        assertEquals(110031, frames.getFrame(1).getFrameId());
        assertNotNull(frames.getFrame(1).getIcon());
    }

    @Test
    public void cancelStopsAndRemovesPartialFile() throws Exception {
        // 32 << 20 is 33,554,432 random bytes. The file is large enough that its download is still
        // running when the cancel click comes.
        byte[] big = new byte[32 << 20];
        new Random(1).nextBytes(big);
        Files.write(site.getRoot().toPath().resolve("w-frames/110032_h.webp"), big);
        PromoBannerFragment promo = open("frames", "[[\"110032\"],[\"110031\"]]", big.length);
        promo.applyBtn.performClick();
        // Busy-waits, without idling the looper, until the first bytes of the large frame appear
        // on disk.
        for (int i = 0; i < 2_000_000 && frame("110032").length() == 0; i++) Thread.yield();
        // A second click on the same button cancels the download that is running.
        promo.applyBtn.performClick();
        // Waits until the partial file has been deleted.
        until(() -> !frame("110032").exists());
        assertFalse(promo.getDialog() != null && promo.getDialog().isShowing());
        assertEquals("", frameIds());
        // The cancel stops the list, so the second frame is never requested.
        assertFalse(server.requests().contains("/w-frames/110031_h.webp"));
    }

    @Test
    public void pushWithoutPicNotifiesAndUnreachablePromoEnds() throws Exception {
        Bundle data = new Bundle();
        data.putString("promo", "https://downloads.example/promo.jpg");
        // A push carrying only a promo URL, with no pic or product, still finishes delivering and
        // posts a notification.
        assertTrue(deliver(data));
        assertNotNull(notification());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // After cancelAll, notification id 0 is empty again. A missing picture must let the
        // delivery end without posting anything.
        data.putString("promo", "https://downloads.example/missing.jpg");
        assertTrue(deliver(data));
        assertNull(notification());
    }

    @Test
    public void stalledDownloadKeepsStateOnRotationAndEndsAsFailure() throws Exception {
        // The server holds back the second frame, so the download finishes the first frame and
        // then waits.
        server.stall("/w-frames/110031_h.webp");
        PromoBannerFragment promo = open("frames", "[[\"110030\"],[\"110031\"]]", frameBytes);
        promo.applyBtn.performClick();
        Configuration land = new Configuration(app.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotates while the download is waiting, to check that the dialog keeps its downloading
        // state.
        promo.onConfigurationChanged(land);
        promo.getChildFragmentManager().executePendingTransactions();
        // Tag 2 together with the "Cancel" label is the state the dialog shows while downloading.
        assertEquals(2, promo.applyBtn.getTag());
        assertEquals("Cancel", promo.applyBtn.getText().toString());
        assertTrue(promo.getChildFragmentManager().findFragmentById(R.id.banner_flo) instanceof DownloadingFragment);
        DownloadHolder.getInstance().downloadTask.get(40, TimeUnit.SECONDS); // the 30 s read timeout ends it
        shadowOf(Looper.getMainLooper()).idle();
        // After the timeout, tag 3 marks the failed end. The progress fragment stays, and only the
        // first frame's id is recorded.
        assertEquals(3, promo.applyBtn.getTag());
        assertTrue(promo.getChildFragmentManager().findFragmentById(R.id.banner_flo) instanceof DownloadingFragment);
        assertEquals("110030,", frameIds());
    }

    @Test
    public void downloadEndingAfterActivityRecreatedDoesNotCrash() throws Exception {
        // The size is frameBytes, the combined size of both frames, although only 110030 is
        // listed.
        Intent tapped = shadowOf(push("frames", "[[\"110030\"]]", frameBytes).contentIntent).getSavedIntent();
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, tapped).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((PromoBannerFragment) main.get().getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment")).applyBtn.performClick();
        // recreate destroys and rebuilds MainActivity while the download runs. Its completion
        // callbacks then run after the recreate, and the test passes only if they do not throw.
        main.recreate(); // the device is rotated
        // Waits up to 10 s for the download's future, then idles so the completion work on the
        // main looper runs.
        DownloadHolder.getInstance().downloadTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("110030,", frameIds());
    }

    @Test
    public void skipClosesDialogWithoutDownloading() throws Exception {
        PromoBannerFragment promo = open("frames", "[[\"110030\"]]", 30000);
        promo.skipBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skip removes the dialog fragment, and no frame file is ever requested.
        assertFalse(promo.isAdded());
        assertFalse(server.requests().contains("/w-frames/110030_h.webp"));
    }

    @Test
    public void applyFetchesStickersAndRejectsNamesOutsideFramesFolder() throws Exception {
        // The real sticker is under stickers/, and a copy at the root is what "../s1" would reach
        // if names could leave the folder.
        picture(new File(site.newFolder("stickers"), "s1_h.webp"), Bitmap.CompressFormat.WEBP, Color.CYAN);
        picture(site.newFile("s1_h.webp"), Bitmap.CompressFormat.WEBP, Color.CYAN);
        // The "collages" key makes the ids stickers, fetched from /stickers/ and saved in the
        // frames folder.
        PromoBannerFragment promo = open("collages", "[[\"s1\"],[\"../s1\"]]", 30000);
        promo.applyBtn.performClick();
        until(() -> promo.applyBtn.getText().equals(app.getString(android.R.string.ok)));
        assertTrue(frame("s1").length() > 0);
        // "../s1" must not be written one level up, at the root of the external files folder.
        assertFalse(new File(app.getExternalFilesDir(null), "s1_h.webp").exists());
        assertTrue(server.requests().contains("/stickers/s1_h.webp"));
        // No logged request path contains "..", so the bad name was never requested.
        assertFalse(server.requests().toString().contains(".."));
    }

    @Test
    public void stickersPromoStaysOutOfFrameIdsSoEditorStillOpens() throws Exception {
        picture(new File(site.newFolder("stickers"), "heart_h.webp"), Bitmap.CompressFormat.WEBP, Color.MAGENTA);
        PromoBannerFragment promo = open("collages", "[[\"heart\"]]", 30000);
        promo.applyBtn.performClick();
        until(() -> promo.applyBtn.getText().equals(app.getString(android.R.string.ok)));
        assertTrue(frame("heart").length() > 0);
        // Sticker ids stay out of FRAME_IDS, so the preference is still empty after the download.
        assertEquals("", frameIds());
        Intent edit = new Intent(app, VideoMainActivity.class).putExtra("uri", site.newFile("clip.mp4").getPath());
        // Opens the editor with a clip path, an empty file here, and checks that the activity is
        // not finishing after setup.
        assertFalse(Robolectric.buildActivity(VideoMainActivity.class, edit).setup().get().isFinishing());
    }

    @Test
    public void newTokenReachesServerAndIsSaved() throws Exception {
        Robolectric.setupService(FCMMMessageReceiver.class).onNewToken("token-1");
        // await waits up to 10 s for a request to the path and returns it with its query: the
        // token and the backend API version.
        assertEquals("/reg_lcve.php?regId=token-1&ver=" + app.getString(R.string.backend_api_ver), server.await("/reg_lcve.php", 10000));
        // The saved token is polled because it may be written after the request is made.
        until(() -> "token-1".equals(app.getSharedPreferences("gcmsp", Context.MODE_PRIVATE).getString("gcmtoken", "")));
    }
}
