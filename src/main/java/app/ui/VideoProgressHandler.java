/*
 * Handles the editor's periodic UI messages. what 1 drives playback while no save runs, what 3
 * drives the save-progress dialog, and every message ends with a timeline redraw. During playback
 * the handler keeps the player inside the first strip's trim range, moves the timeline cursor and
 * applies either the effect being recorded or the timed effects. isSaving, set by
 * VideoSaveObserver and cleared by SaveVideoCallback, decides which branch does work.
 * updateTask.messageId is set to 1 here and to 3 by VideoSaveObserver.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.video.ThumbnailStrip;
import app.video.TimeSlice;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;
import com.caltefen.lcvideoeffects.customview.GlitchVideoTimelineView;

import e.i.b.b.g1;
import engine.layer.MainFilterParams;
import kotlin.jvm.internal.Intrinsics;

/**
 * UI thread handler that keeps progress indicators and timeline views in sync during editing.
 */
public final class VideoProgressHandler extends Handler {

    public final VideoMainActivity activity;

    /**
     * Creates a handler that mirrors updates from the player and save pipeline.
     *
     * @param activity video editor activity hosting UI elements
     */
    public VideoProgressHandler(VideoMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles playback, timeline, and save progress messages.
     *
     * @param message message to process
     */
    @Override
    public void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        int msg = message.what;

        // what == 1: playback tick
        if (activity.mainPlayer != null && msg == 1 && !activity.isSaving) {
            Intrinsics.checkNotNull(activity.mainPlayer);
            // Nothing in the playback block runs unless mainPlayer.a() returns true, though the
            // timeline is still invalidated at the end.
            if (activity.mainPlayer.a()) {
                Intrinsics.checkNotNull(activity.mainPlayer);
                long position = activity.mainPlayer.g0();
                // At least one strip must exist here, since get(0) throws on an empty list. Only
                // the first strip's trim bounds limit playback.
                ThumbnailStrip firstStrip = activity.thumbStrips.get(0);
                Intrinsics.checkNotNull(firstStrip);
                long trimStart = firstStrip.trimStartMs;
                // Keeps playback inside the trim range by seeking forward to trimStart when the
                // position is before it.
                if (position < trimStart) {
                    g1 player = activity.mainPlayer;
                    Intrinsics.checkNotNull(player);
                    ThumbnailStrip strip = activity.thumbStrips.get(0);
                    Intrinsics.checkNotNull(strip);
                    player.b(strip.trimStartMs);
                }

                Intrinsics.checkNotNull(activity.mainPlayer);
                // The position is read again after a possible seek, so the position after a jump
                // to trimStart is what gets compared with trimEnd. With trimEnd 8000 and a
                // position of 8040, playback pauses, the play button reappears and playback stops.
                long currentPosition = activity.mainPlayer.g0();
                Intrinsics.checkNotNull(activity.thumbStrips.get(0));
                long trimEnd = activity.thumbStrips.get(0).trimEndMs;
                if (currentPosition > trimEnd) {
                    activity.pausePlayback();
                    View playButton = activity.findViewById(R.id.playButton);
                    Intrinsics.checkNotNullExpressionValue(playButton, "findViewById<View>(R.id.playButton)");
                    playButton.setVisibility(View.VISIBLE);
                    activity.stopPlayback();
                }

                GlitchVideoTimelineView timeline = activity.findViewById(R.id.timelineView);
                Intrinsics.checkNotNull(timeline);
                g1 timelinePlayer = activity.mainPlayer;
                Intrinsics.checkNotNull(timelinePlayer);
                timeline.setCurrentTime(timelinePlayer.getCurrentPosition());
                if (activity.isEffectRunning) {
                    // The hint hides once more than 500 ms have passed since currentTimeMs. With
                    // currentTimeMs 10000, a tick at 10501 gives 10001 > 10000, and hint_effect is
                    // saved as false on each such tick.
                    if (System.currentTimeMillis() - 500L > activity.currentTimeMs) {
                        activity.logMessage("hide hint");
                        TextView hint = activity.findViewById(R.id.txtHint);
                        Intrinsics.checkNotNull(hint);
                        hint.setVisibility(View.GONE);
                        activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("hint_effect", false).apply();
                    }

                    MainFilterParams filter = activity.mainFilter;
                    int effectIndex = activity.effectIndex;
                    g1 player = activity.mainPlayer;
                    Intrinsics.checkNotNull(player);
                    // While an effect is held, its parameters are applied at the current position
                    // and the temporary range's end follows playback, so the range grows tick by
                    // tick.
                    activity.applyEffectParams(filter, effectIndex, player.getCurrentPosition());
                    TimeSlice range = activity.tempEffectRange;
                    Intrinsics.checkNotNull(range);
                    range.endMs = player.getCurrentPosition();
                } else {
                    MainFilterParams filter = activity.mainFilter;
                    g1 player = activity.mainPlayer;
                    Intrinsics.checkNotNull(player);
                    // Otherwise the timed effects for the current position are applied through the
                    // same static call SaveVideoCallback makes during export.
                    VideoMainActivity.applyTimedEffect(activity, filter, player.getCurrentPosition());
                }
            }
        }

        // what == 3: progress update
        if (message.what == 3) {
            // With no save running, the progress dialog is hidden and updateTask goes back to
            // messageId 1, the value handled above as a playback tick.
            if (!activity.isSaving) {
                VideoMainActivity.setProgressVisible(activity, false);

                if (activity.updateTask != null) {
                    VideoMainActivity.UpdateTask runnable = activity.updateTask;
                    Intrinsics.checkNotNull(runnable);
                    runnable.messageId = 1;
                }
            }

            if (activity.isSaving) {
                // exportProgress is the percentage written by SaveVideoCallback.onProgress: d 0.42
                // gives 42, shown as 42% and as the bar value. Updates are skipped while the
                // dialog is hidden or wasStopped is set.
                int progress = activity.exportProgress;
                Dialog dialog = activity.loadingDialog;
                Intrinsics.checkNotNull(dialog);

                if (dialog.isShowing() && !activity.wasStopped) {
                    TextView progressText = activity.progressText;
                    Intrinsics.checkNotNull(progressText);
                    progressText.setText(progress + "%");
                    ProgressBar progressBar = activity.progressBar;
                    Intrinsics.checkNotNull(progressBar);
                    progressBar.setProgress(progress);
                }
            }
        }

        // This runs for every message, whatever its what value, before the base Handler handling.
        GlitchVideoTimelineView timeline = activity.findViewById(R.id.timelineView);
        Intrinsics.checkNotNull(timeline);
        timeline.invalidate();
        super.handleMessage(message);
    }
}
