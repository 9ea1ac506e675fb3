package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Size;

import androidx.appcompat.app.AlertDialog;

import app.video.AspectRatio;

import java.io.InputStream;

/**
 * Shared helpers of the editor and its panels: logging, output sizes per aspect ratio, asset
 * bitmaps, the network state and the editor's exit dialog.
 */
public final class MediaGlUtils {
    /**
     * Down x of the latest press on the effect list (ClickGestureListener); FilterAdapter reports a
     * release relative to it.
     */
    public static float touchOffsetX;

    /**
     * The editor's exit dialog, coloured by DialogColorizer when it shows.
     */
    public static AlertDialog exitDialog;

    public static void log(String message) {
        Log.i("LogApp", message);
    }

    public static void logDebug(String message) {
        Log.d("LogApp", message);
    }

    /**
     * Output size for a ratio: 1080 px wide, the height from the ratio rounded to even. video_ori
     * has no ratio of its own here and gets the 9:16 size.
     */
    public static Size getPreviewSize(AspectRatio ratio) {
        switch (ratio) {
            case video_1_1:
                return new Size(1080, 1080);
            case video_16_9:
                return new Size(1080, 608);
            case video_4_3:
                return new Size(1080, 810);
            case video_3_4:
                return new Size(1080, 1440);
            case video_4_5:
                return new Size(1080, 1350);
            default:
                return new Size(1080, 1920);
        }
    }

    /**
     * Decodes a file under assets/, or returns null when it is missing or undecodable.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream input = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            Log.e("LogApp", "asset " + path + ": " + e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
