package engine.layer;

import android.graphics.Bitmap;

import engine.filter.Layer;

/**
 * Stand-in for the renderer's full-frame bitmap layer: keeps the bitmap, draws nothing.
 */
public class OverlayFrame extends Layer {
    public Bitmap bitmap;

    public OverlayFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
