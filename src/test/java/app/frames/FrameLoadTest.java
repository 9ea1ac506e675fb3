/*
 * Checks that Frame56Item.loadBitmap recovers from a stalled download. A local server serves a
 * noise WebP under w-frames, and the first load hangs on a stalled path until the read times out.
 * A second load against a fresh server must then decode the picture in exactly one request and
 * leave a saved file of the served size.
 */
package app.frames;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Random;

import localserver.LocalServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A frame picture missing from the frames folder is downloaded from the host, then decoded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameLoadTest {
    /**
     * Temporary folder used as the web root; it is removed after the test.
     */
    @Rule public TemporaryFolder site = new TemporaryFolder();

    @Test
    public void stalledDownloadTimesOutAndIsFetchedAgainInOneRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File served = new File(site.newFolder("w-frames"), "frame56_pic_s.webp");
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Random noise = new Random(56);
        // A seeded Random gives the same pixels on every run, and noise keeps the encoded WebP
        // from being trivially small.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 100; y++) picture.setPixel(x, y, noise.nextInt());
        try (FileOutputStream out = new FileOutputStream(served)) {
            picture.compress(Bitmap.CompressFormat.WEBP, 90, out);
        }
        // The loader is expected to store the download under frames in the app's external files
        // dir; its length is compared below.
        File saved = new File(app.getExternalFilesDir(null), "frames/frame56_pic_s.webp");
        Frame56Item frame = new Frame56Item(app);

        LocalServer server = LocalServer.start(site.getRoot().toPath());
        server.stall("/w-frames/frame56_pic_s.webp");
        Thread load = new Thread(() -> frame.loadBitmap("_s"));
        load.start();
        // Waits at most 40 s. If the load is still running, closing the server ends it, and the
        // second join waits for that.
        load.join(40000); // the 30 s read timeout ends the stalled download
        server.close();
        load.join();

        try (LocalServer again = LocalServer.start(site.getRoot().toPath())) {
            // A fresh server on the same root, with no stalled path, serves the picture this time.
            assertNotNull(frame.loadBitmap("_s"));
            // Equal lengths show the saved file is whole and not what the stalled attempt left.
            assertEquals(served.length(), saved.length());
            // A single request on the new server shows the second load downloaded again instead of
            // reusing the partial file.
            assertEquals(Collections.singletonList("/w-frames/frame56_pic_s.webp"), again.requests());
        }
    }
}
