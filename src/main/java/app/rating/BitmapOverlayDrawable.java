/*
 * Renders two bitmaps through the inherited matrix: the top one first erases canvas pixels, then
 * the bottom one is painted over. The reported width comes from the top bitmap and the height from
 * the bottom bitmap.
 */
package app.rating;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * draws the first bitmap with DST_OUT and the second one over it
 */
public class BitmapOverlayDrawable extends BaseOverlayDrawable {

    public Bitmap topBitmap;
    public Bitmap bottomBitmap;
    public Paint dstOutPaint;
    public Paint srcOverPaint;

    @Override
    public void draw(Canvas canvas) {
        // DST_OUT clears the canvas wherever the top bitmap is opaque, so order matters: drawing
        // it second would cut holes in the bottom bitmap instead.
        canvas.drawBitmap(this.topBitmap, this.matrix, this.dstOutPaint);
        canvas.drawBitmap(this.bottomBitmap, this.matrix, this.srcOverPaint);
    }

    public BitmapOverlayDrawable(Bitmap topBitmap, Bitmap bottomBitmap) {
        this.dstOutPaint = new Paint();
        // Both paints dither and antialias; they differ only in transfer mode.
        this.dstOutPaint.setDither(true);
        this.dstOutPaint.setAntiAlias(true);
        this.dstOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.srcOverPaint = new Paint();
        this.srcOverPaint.setDither(true);
        this.srcOverPaint.setAntiAlias(true);
        this.srcOverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        this.topBitmap = topBitmap;
        this.bottomBitmap = bottomBitmap;
    }

    @Override
    public int getBottomHeight() {
        return this.bottomBitmap.getHeight();
    }

    @Override
    public int getTopWidth() {
        return this.topBitmap.getWidth();
    }
}
