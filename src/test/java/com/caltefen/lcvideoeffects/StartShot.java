package com.caltefen.lcvideoeffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: Robolectric is the host, and this does the host's part. It launches the
 * manifest's launcher activity with App as the Application, runs the main looper through the
 * splash, follows each activity started, prints each screen reached and saves a PNG of it under
 * target/screens/. The backend stand-in (LocalServer, on an empty folder) runs with it, and the
 * requests it received are printed at the end. Run: mvn -B test -Dtest=StartShot
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShot {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File site = Files.createTempDirectory("backend").toFile();
        site.deleteOnExit();
        LocalServer backend = LocalServer.start(site.toPath());
        // A device installs the manifest's providers at start; this one starts the process lifecycle.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> shown = null;
        java.util.Deque<Intent> pending = new java.util.ArrayDeque<>();
        int screens = 0;
        // The main looper's clock runs in 100 ms steps until nothing new starts for 30 s.
        for (int idle = 0; idle < 300 && screens < 10; idle++) {
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                int mode = app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
                if (shown != null && shown.get().getClass() == type && mode != ActivityInfo.LAUNCH_MULTIPLE) {
                    shown.newIntent(next);
                } else {
                    ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next);
                    if (shown != null) {
                        save(shown.get(), screens);
                        shown.pause();
                    }
                    started.setup();
                    if (shown != null) {
                        shown.stop();
                        if (shown.get().isFinishing()) shown.destroy();
                    }
                    shown = started;
                    System.out.println("screen " + ++screens + ": " + type.getName());
                    idle = 0;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands out the newest start first; they are followed in the order started.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) pending.push(started);
            next = pending.poll();
        }
        if (shown != null) save(shown.get(), screens);
        // The push token registration runs on its own thread; it is given 10 s to arrive.
        backend.await("/reg_lcve.php", 10000);
        for (String request : backend.requests()) System.out.println("backend received: " + request);
        backend.close();
    }

    private static void save(Activity activity, int n) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // target/screens/ under the build directory (test-classes' parent), target/ in a plain run.
        File dir = new File(StartShot.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
        File file = new File(new File(dir, "screens"), String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
