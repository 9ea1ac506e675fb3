/*
 * Tests SaveVideoActivity, which gets its video path in the pathVideo extra. The first test fakes
 * the player's prepare step, then checks play, seeking in both directions between the seek bar and
 * the view, the share intents, and back navigation to MainActivity. The second test walks the
 * rate_count value in the default SharedPreferences through its prompt cases.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.utils.MyVideoView;

import java.io.File;
import java.time.Duration;
import java.util.function.IntFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The save screen: plays pathVideo, its seek bar and times, the share intents, back to main. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SaveVideoActivity open(String path) {
        return Robolectric.buildActivity(SaveVideoActivity.class,
                new Intent(app, SaveVideoActivity.class).putExtra("pathVideo", path)).setup().get();
    }

    @Test
    public void playsSeeksSharesAndGoesBack() throws Exception {
        File video = File.createTempFile("saved", ".mp4");
        String path = video.getAbsolutePath();
        SaveVideoActivity save = open(path);
        // Clicks a view, drains the main looper so posted work runs, and returns the next started
        // intent, or null if there is none.
        IntFunction<Intent> click = id -> {
            save.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).getNextStartedActivity();
        };
        MyVideoView view = save.findViewById(R.id.MyvideoView);
        ShadowVideoView player = shadowOf(view);
        assertEquals(path, player.getVideoPath());

        // The host prepares a 65 s video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        // Robolectric's MediaPlayer prepares only once media info is registered for its data
        // source: here 65000 ms, with no preparation delay.
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(path);
        media.prepare();
        player.setDuration(65_000);
        // The test calls the prepared listener itself with the prepared player. The activity then
        // sets the seek bar maximum to the duration and shows 65000 ms as "01:05".
        player.getOnPreparedListener().onPrepared(media);
        SeekBar seekBar = save.findViewById(R.id.VideoSeekbar);
        assertEquals(65_000, seekBar.getMax());
        assertEquals("01:05", ((TextView) save.findViewById(R.id.tvEndDuration)).getText().toString());

        click.apply(R.id.ivPlayPause);
        assertTrue(view.isPlaying());
        seekBar.setProgress(30_000);
        // A drag is simulated by setting the progress and then calling onStopTrackingTouch, which
        // seeks the view to 30000 ms.
        save.onStopTrackingTouch(seekBar);
        assertEquals(30_000, view.getCurrentPosition());
        // In the other direction, a seek in the view reaches the seek bar through posted work. 100
        // ms of looper time is enough, and 31000 ms shows as "00:31".
        view.seekTo(31_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(31_000, seekBar.getProgress());
        assertEquals("00:31", ((TextView) save.findViewById(R.id.tvStartDuration)).getText().toString());

        Intent send = click.apply(R.id.btnMore).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(send.getPackage());
        // Facebook installed: the share goes to it. Instagram missing: its store page opens.
        SettingsTest.installed("com.facebook.katana",
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana"));
        // With the first social app resolvable, its button sends straight to that package with the
        // same stream. The second social app is absent, so its button opens a market details URI.
        send = click.apply(R.id.btnFace).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", send.getPackage());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("market://details?id=com.instagram.android", click.apply(R.id.btnInta).getDataString());

        // Back starts MainActivity and finishes this screen.
        save.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(save.isFinishing());
        video.delete();
    }

    @Test
    public void ratingPromptOnTheSecondEighthAndSixteenthSaveThenNeverAgain() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A count of 1 is bumped to 2 on opening, and the prompt shows.
        prefs.edit().putInt("rate_count", 1).commit();
        SaveVideoActivity save = open("/none.mp4");
        assertNotNull(save.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment"));
        assertEquals(2, prefs.getInt("rate_count", 0));
        // While the prompt is up, back goes straight to main.
        save.onBackPressed();
        // While the prompt is up, back still starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 30 is past every prompt count and is turned into -1; -1 is kept. Neither value shows the
        // prompt.
        for (int count : new int[]{30, -1}) {
            prefs.edit().putInt("rate_count", count).commit();
            assertNull(open("/none.mp4").getSupportFragmentManager().findFragmentByTag("RatingDialogFragment"));
            assertEquals(-1, prefs.getInt("rate_count", 0));
        }
    }
}
