/*
 * Abstract drawable that subclasses render onto a Canvas through the shared matrix, reporting
 * their sizes through getBottomHeight and getTopWidth.
 */
package app.rating;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * base class for draw smth to the screen
 */
public abstract class BaseOverlayDrawable {

    public abstract void draw(Canvas canvas);

    public abstract int getBottomHeight();

    public abstract int getTopWidth();

    /**
     * Nine floats, the size Matrix.getValues fills for a 3x3 matrix.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Eight floats, enough for four x,y corner points.
     */
    public final float[] mappedPoints = new float[8];
    public final float[] touchPoint = new float[2];
    public final float[] originalPoints = new float[8];
    public final float[] currentPoints = new float[8];
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();

    public boolean enabled = true;


}
