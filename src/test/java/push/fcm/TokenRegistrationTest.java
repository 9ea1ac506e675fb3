/*
 * Checks that starting the main screen sends the device's push token to the backend's registration
 * path, with a local server standing in for the backend. The expected request is built from the
 * token in the messaging preferences and the backend API version string.
 */
package push.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.MainActivity;

import java.nio.file.Files;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen registers the device's push token with the backend (the local server). */
@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    @After
    public void reset() {
        // MainActivity sets these statics, so they are cleared after each test to keep later tests
        // from seeing them.
        App.showingAd = false;
        ads.nativead.InterstitialManager.instance = null;
        FcmTokenRegistrar.fcmToken = "";
    }

    @Test
    public void pushTokenArrivesAtTheBackend() throws Exception {
        // The served folder is empty because only the request is checked, and try-with-resources
        // closes the server even when the assertion fails.
        try (LocalServer server = LocalServer.start(Files.createTempDirectory("backend"))) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the work MainActivity posted while starting, so the token can be read and sent.
            shadowOf(Looper.getMainLooper()).idle();
            // The expected regId is the token the messaging library stored in its preferences,
            // which may be null if none was stored.
            String token = activity.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getString("token", null);
            assertEquals("/reg_lcve.php?regId=" + token + "&ver=" + activity.getString(R.string.backend_api_ver),
                    server.await("/reg_lcve.php", 10000));
        }
    }
}
