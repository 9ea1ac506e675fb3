/*
 * Builds one wide bitmap for a video's timeline by sampling frames at fixed time steps, scaling
 * each to 200 pixels high and drawing it at the x position of its time. buildStrip reads sourceUri
 * and durationMs, so those fields must be set first; the trim and offset fields are not read here.
 * A failure is printed and leaves stripBitmap as it was.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class ThumbnailStrip {
  public Context context;
  public Uri sourceUri;
  public long durationMs;
  public long trimEndMs;
  public long offsetMs;
  public long trimStartMs;
  public Bitmap stripBitmap;

  /**
   * sourceName is not stored; sourceUri and durationMs must be set before buildStrip.
   */
  public ThumbnailStrip(Context context, String sourceName) {
    this.context = context;
  }

  /**
   * Scales a frame to 200 pixels high, keeping its aspect ratio, so 1920x1080 gives 355x200. It
   * recycles the source, so callers must not use the passed bitmap afterwards; null in gives null
   * out.
   */
  public Bitmap scaleFrame(Bitmap source) {

    if (source == null) return null;

    int widthActual = source.getWidth();
    int heightActual = source.getHeight();

    final int maxHeight = 200;

    float ratio =((float)widthActual)/((float)heightActual);

    final int FRAME_DIMENSION_HEIGHT =  maxHeight;
    final int FRAME_DIMENSION_WIDTH = (int)((((float)maxHeight)*ratio));


    // ***** SCALE THE FRAME TO THE STRIP HEIGHT
    Matrix m = new Matrix();
    m.postScale((((float) FRAME_DIMENSION_WIDTH) / ((float)widthActual)), (((float) FRAME_DIMENSION_HEIGHT) / ((float)heightActual)));
    Bitmap frameScaled = Bitmap.createBitmap(source, 0, 0, widthActual, heightActual, m, false);
    source.recycle();
    return frameScaled;
  }

  /**
   * Builds a strip of scaled frames sampled along the video and keeps it in stripBitmap.
   * @return this strip
   */
  public ThumbnailStrip buildStrip() {

    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(context, sourceUri);

      // The first frame only measures the aspect ratio; a null frame makes the next line throw,
      // which the catch prints.
      Bitmap frameScaled = scaleFrame(retriever.getFrameAtTime());

      int widthActual = frameScaled.getWidth();
      int heightActual = frameScaled.getHeight();

      float ratio = (float)widthActual / (float)heightActual;

      frameScaled.recycle();

      final int maxHeight = 200;

      final int FRAME_DIMENSION_HEIGHT = maxHeight;
      final int FRAME_DIMENSION_WIDTH = (int)(maxHeight * ratio);


      final int frameMargin = 2;

      // time step between sampled frames and the time covered by one pixel
      long frameStep = (long) (ratio * 10000);
      // The step is ratio times 10000 ms, and each frame spans FRAME_DIMENSION_WIDTH pixels, so
      // frames tile edge to edge: a 1920x1080 video scales to 355x200, giving ratio 1.775, a step
      // of 17750 ms and 50 ms per pixel.
      float timePerPixel = (float) frameStep / FRAME_DIMENSION_WIDTH;

      // ***** MAKE THE STRIP
      int stripWidth = (int) (durationMs / timePerPixel);
      // Strip width is duration over time per pixel, so 60000 ms at 50 ms per pixel gives 1200
      // pixels; createBitmap throws for a width of 0, as for a video shorter than one pixel's
      // time.
      Bitmap stripBmp = Bitmap.createBitmap(stripWidth, FRAME_DIMENSION_HEIGHT, Bitmap.Config.ARGB_8888);
      Canvas stripCanvas = new Canvas(stripBmp);
      Paint mPaint = new Paint();
      mPaint.setColor(Color.WHITE);
      mPaint.setStyle(Paint.Style.FILL);
      // The white fill shows in the gaps left by the 2 pixel margins.
      stripCanvas.drawRect(new Rect(0, 0, stripWidth, FRAME_DIMENSION_HEIGHT), mPaint);

      int xDest = 0;
      int yDest = 0;

        // The bound is inclusive, so a frame is also taken at t equal to durationMs.
        for (long t = 0; t <= durationMs; t += frameStep) {

          // ***** SCALE THE FRAME
          Bitmap frameActualX = retriever.getFrameAtTime(t * 1000);

          // getFrameAtTime takes microseconds, which is why t is multiplied by 1000 above.
          frameScaled = scaleFrame(frameActualX);

          // With 50 ms per pixel and a step of 17750 ms, a 60000 ms video draws at x 0, 355, 710
          // and 1065; the last frame is clipped at the 1200 pixel edge.
          xDest = (int)(t / timePerPixel);
          // Each frame is inset by frameMargin on every side, so it fills its slot less 2 pixels
          // per edge.
          stripCanvas.drawBitmap(frameScaled,
              new Rect(0, 0, frameScaled.getWidth(), frameScaled.getHeight()),
              new Rect(xDest + frameMargin, yDest + frameMargin, xDest + FRAME_DIMENSION_WIDTH - frameMargin, yDest + FRAME_DIMENSION_HEIGHT - frameMargin),
              null);

          // Each scaled frame is freed once drawn; its source was already recycled in scaleFrame.
          frameScaled.recycle();
          frameScaled = null;
          frameActualX = null;
        }

      // Set only after every frame was drawn; an exception partway leaves stripBitmap unchanged.
      stripBitmap = stripBmp;


    } catch (Exception ex) {

      ex.printStackTrace();
    } finally {
      try {
        // The retriever is released whether or not building succeeded.
        retriever.release();
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }

    // Returns this so a call can be chained, even when stripBitmap is still null.
    return this;
  }
}
