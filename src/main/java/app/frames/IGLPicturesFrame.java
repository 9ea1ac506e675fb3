/*
 * Declares one contract that turns a String argument into a Bitmap.
 */
package app.frames;

import android.graphics.Bitmap;

public interface IGLPicturesFrame {

    Bitmap loadBitmap(String s);

}
