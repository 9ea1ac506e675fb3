/*
 * Holds one-element permission-name arrays, each ready for APIs that take a String[]: one for
 * camera, one for storage write and one for storage read.
 */
package app.media;

import android.Manifest;

public class Permissions {

    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    public static final String[] writeStoragePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] readStoragePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE};


}
