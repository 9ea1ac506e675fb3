/*
 * Builds a capture intent that asks a camera app to record into a new timestamped file in the
 * public Movies directory, shared through a FileProvider content URI. The file's absolute path is
 * stored in currentVideoPath so the caller can find the recording after capture returns.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoCaptureHelper {

    public String currentVideoPath;
    public Context context;

    public Intent createVideoCaptureIntent() throws IOException {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // If no activity can handle capture, the bare intent is returned with no output file, and
        // currentVideoPath keeps its previous value.
        if (takeVideoIntent.resolveActivity(context.getPackageManager()) != null) {


            // The name follows MP4_yyyyMMdd_HHmmss.mp4, so two calls within the same second
            // produce the same file name.
            String videoFileName = "MP4_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())
                    + ".mp4";


            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);

            // mkdir creates only the last folder level; if it fails, an IOException reaches the
            // caller.
            if (!storageDir.exists()) {
                if (!storageDir.mkdir()) {
                    Log.e("TAG","Throwing Errors....");
                    throw new IOException();
                }

            }
            File video = new File(storageDir, videoFileName);
            currentVideoPath = video.getAbsolutePath();

            // The package name serves as the FileProvider authority, so a manifest provider with a
            // different authority makes getUriForFile throw IllegalArgumentException.
            String authorities = context.getApplicationInfo().packageName;
            Uri videoURI = FileProvider.getUriForFile(context.getApplicationContext(), authorities, video);

            if (videoURI != null) {
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
            }
        }

        return takeVideoIntent;
    }




    public VideoCaptureHelper(Context context) {
        this.context = context;
    }


}
