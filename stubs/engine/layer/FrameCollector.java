package engine.layer;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import engine.filter.Layer;

/**
 * Stand-in for the renderer's bitmap layer: keeps its bitmaps and their matrix (null = fit to the
 * output), draws nothing. The editor fills it from background tasks while the export reads it, so
 * the list is safe to read while it changes.
 */
public class FrameCollector extends Layer {
    public final List<Bitmap> bitmaps = new CopyOnWriteArrayList<>();
    public Matrix matrix;

    /** The bitmap in slot 0, or null when there is none. */
    public Bitmap getBitmap() {
        return bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    /** Puts the bitmap in the given slot, replacing the one there, or adds it after the last. */
    public synchronized void addFrame(Bitmap bitmap, int index) {
        if (index < bitmaps.size()) {
            bitmaps.set(index, bitmap);
        } else {
            bitmaps.add(bitmap);
        }
    }
}
