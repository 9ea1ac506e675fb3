/*
 * Checks the feedback screen against a local HTTP server: text typed into the input is sent as a
 * URL-encoded query, then the activity finishes. The server runs from a temporary directory and
 * try-with-resources closes it after the assertions.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltefen.lcvideoeffects.R;

import java.nio.file.Files;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: the typed text is sent, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void sendsTheTextThenCloses() throws Exception {
        try (LocalServer server = LocalServer.start(Files.createTempDirectory("feedback"))) {
            FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            feedback.feedbackInput.setText("Nice effects & more");
            feedback.findViewById(R.id.button2).performClick();
            // Form encoding is expected: spaces become "+" and "&" becomes "%26", so the text
            // stays one query value. await waits up to 10000 ms for the path.
            assertEquals("/feed-b-lcve.php?feedback=Nice+effects+%26+more", server.await("/feed-b-lcve.php", 10000));
            // Polls at most 250 times with 20 ms sleeps, about 5 s, and idles the main looper each
            // round so the finish posted after sending can run. It stops early once the screen is
            // finishing.
            for (int i = 0; i < 250 && !feedback.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(feedback.isFinishing());
        }
    }
}
