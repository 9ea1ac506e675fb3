package app.ui;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import app.media.StoragePaths;
import engine.export.FrameExporter;
import engine.layer.MainFilterParams;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

/**
 * Progress listener that runs the FFmpeg audio muxing after video export completes.
 */
public final class SaveVideoCallback implements FrameExporter.ProgressListener {

    public final VideoMainActivity activity;

    public final MainFilterParams effectLayer;

    /**
     * Creates a callback tied to the provided activity and effect layer.
     *
     * @param activity    owning VideoMainActivity instance
     * @param effectLayer effect parameters updated while exporting
     */
    public SaveVideoCallback(VideoMainActivity activity, MainFilterParams effectLayer) {
        this.activity = activity;
        this.effectLayer = effectLayer;
    }

    /**
     * Receives fractional export progress and stores it as a percentage.
     *
     * @param d fractional progress reported by the exporter
     */
    @Override
    public void onProgress(double d) {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onProgress........d.......   " + d);
        // Fraction to whole percent, truncated: 0.427 becomes 42. VideoProgressHandler displays
        // this value.
        activity.exportProgress = (int) (100 * d);
    }

    /**
     * Receives the timestamp being processed and applies the timed effect for it.
     *
     * @param l current timestamp, divided by 1000 before use
     */
    @Override
    public void onTimeProgress(long l) {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onProgress......1111111111.........   " + l);
        // Integer division drops the remainder: 2,500,999 becomes 2500.
        VideoMainActivity.applyTimedEffect(activity, effectLayer, l / 1000);
    }

    /**
     * Logs the error thrown during export and ends the save.
     *
     * @param exc exception detailing the export failure
     */
    @Override
    public void onFailed(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "exc");
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onFailed...............   " + exc);
        // Ends the save and hides its dialog here: no progress tick runs when the source never
        // loaded.
        activity.isSaving = false;
        activity.runOnUiThread(() -> VideoMainActivity.setProgressVisible(activity, false));
    }

    @Override
    public void onCompleted() {
        Log.e("eeeeeeeeeeeeeeeeee", "savevideo.......onCompleted...............   ");

        // With an audio source, the exported video is muxed with that audio into a new file under
        // StoragePaths.videoDir. Otherwise savedPath is used as it is.
        if (activity.musicUri != null) {
            activity.logMessage("save view with audio");
            File audio = new File(activity.musicUri.getPath());
            File videoDir = StoragePaths.videoDir;
            File videoPath = new File(videoDir, activity.createVideoFileName());
            String videoDirPath = videoPath.getAbsolutePath();

            // Copies the video stream unchanged and encodes audio to AAC. It takes the first video
            // stream of input 0 and the first audio stream of input 1, and stops at the shorter
            // one.
            String[] args = {
                    "-i",
                    activity.savedPath,
                    "-i",
                    audio.getPath(),
                    "-c:v",
                    "copy",
                    "-c:a",
                    "aac",
                    "-map",
                    "0:v:0",
                    "-map",
                    "1:a:0",
                    "-shortest",
                    videoDirPath
            };
            // 0 is handled as success and 255 as a cancel. Only success navigates to the save
            // screen.
            long l = Config.a(0L, args);
            if (l == 0L) {
                VideoMainActivity.navigateToSave(activity, videoDirPath);
                Log.d("AASSAVE", "complete save");
                Log.e("mobile-ffmpeg", "Command execution completed successfully.");
            } else if (l == 255L) {
                Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            } else {
                String format = String.format("Command execution failed with rc=%d and the output below.", Arrays.copyOf(new Object[]{l}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                Log.e("mobile-ffmpeg", format);
                Config.b(4);
            }
        } else {
            VideoMainActivity.navigateToSave(activity, activity.savedPath);
            Log.d("AASSAVE", "complete save");
        }

        // Cleared after every completion, whether muxing succeeded or not.
        activity.isSaving = false;
    }
}
