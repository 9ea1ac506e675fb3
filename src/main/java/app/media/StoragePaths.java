/*
 * Fixes four locations once, at class load: an LC Video Editor folder under Movies, the external
 * storage root, glitch beneath the root and temp_audio beneath glitch. These are File objects
 * only; no directory is created.
 */
package app.media;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static File videoDir;
    public static File storageRoot;
    public static File glitchDir;
    public static File tempAudioDir;

    static {

        videoDir = new File(Environment.getExternalStorageDirectory().toString()+File.separator+Environment.DIRECTORY_MOVIES+File.separator+"LC Video Editor");

        storageRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        glitchDir = new File(storageRoot, "glitch");

        tempAudioDir = new File(glitchDir, "temp_audio");
    }
}
