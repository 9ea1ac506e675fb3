/*
 * Shared base for frames: it keeps the Context, a selection flag and the last loaded bitmap, while
 * subclasses supply getFrameId and getIcon. loadBitmap builds a file name from the frame id and
 * uses a FrameDownloadTask to hold the frames directory and the network state and to take progress
 * reports. It fetches the file over HTTPS when it is not cached, then decodes it.
 */
package app.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.download.FrameDownloadTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class BaseFrame implements Frame, IGLPicturesFrame {

    public Context context;

    public boolean selected = false;

    public Bitmap bitmap;

    public BaseFrame(Context context) {
        this.context = context;
    }

    // Loads the frame picture from the "frames" folder, downloading it first when it is missing and the network is up
    @Override
    public Bitmap loadBitmap(String postfix){
        Bitmap bmp = null;

        // This method does not run the task; it only uses the task's fields and onProgressUpdate.
        FrameDownloadTask fd = new FrameDownloadTask( context, 0, null, null, null );

        int frameId = this.getFrameId();
        String suffix = "_pic" + postfix + ".webp";
        // For frame id 56 and postfix "_m" the name is frame56_pic_m.webp, used both as the cache
        // file name and as the last URL segment.
        String fileName = "frame" + frameId + suffix;

        // mkdir returns true only when it creates the folder, so an existing folder gives false
        // and passes the isDirectory check below.
        boolean created = (fd.frameDir = new File( fd.context.getExternalFilesDir(null), "frames" )).mkdir();
        load:
        {
            // When the folder can neither be made nor found, the load ends with a null bitmap and
            // no network check.
            if (!created && !fd.frameDir.isDirectory()) {
                fd.networkAvailable = false;
            } else {
                NetworkInfo networkInfo = ((ConnectivityManager) fd.context.getSystemService( Context.CONNECTIVITY_SERVICE ))
                        .getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when there is no active network, which counts
                // as unavailable.
                fd.networkAvailable = networkInfo != null && networkInfo.isConnected();
                try {
                    File file = new File( fd.frameDir, fileName );
                    // A file already on disk is decoded without any network use, so a cached frame
                    // also loads offline.
                    if (!file.exists()) {
                        if (!fd.networkAvailable)
                            break load;
                        // Progress -1 is reported before the connection opens.
                        fd.onProgressUpdate( -1 );
                        URL url = new URL( "https://downloads.example/w-frames/" + fileName );
                        Log.i( "FRAME_DOWNLOAD", "url= " + url.toString() );
                        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument( url.openConnection() );
                        connection.setReadTimeout( 30000 );
                        connection.connect();
                        int contentLength = connection.getContentLength();
                        // The bytes come from the same connection, so its read timeout applies.
                        try (InputStream input = new BufferedInputStream( connection.getInputStream() );
                             OutputStream output = new FileOutputStream( file )) {
                            byte[] buffer = new byte[1024];
                            long total = 0L;
                            while (true) {
                                int read = input.read( buffer );
                                if (read == -1)
                                    break;
                                total += (long) read;
                                // download progress is scaled to 0..50
                                fd.onProgressUpdate( (int) (100L * total / contentLength / 2L) );
                                output.write( buffer, 0, read );
                            }
                            output.flush();
                        }
                    }
                    // decodeFile returns null when the file cannot be decoded, and that null is
                    // what the method returns.
                    bmp = BitmapFactory.decodeFile( file.getAbsolutePath() );
                } catch (Exception e) {
                    // Any exception ends the load with a null bitmap; a partly downloaded file is
                    // removed, so a later call downloads it again.
                    new File( fd.frameDir, fileName ).delete();
                    break load;
                }
                // Reached only after a decode attempt; either break skips clearing the directory
                // reference and the garbage collection request.
                fd.frameDir = null;
                Runtime.getRuntime().gc();
            }
        }

        // The field is overwritten even with null, so a failed load clears any earlier bitmap.
        this.bitmap = bmp;

        return bmp;

    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
}
