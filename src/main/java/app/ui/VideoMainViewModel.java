package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.video.AspectRatio;
import app.video.ThumbnailStrip;

/**
 * State for the editing screen: the source frame, video size and duration, plus LiveData for
 * previews, watermark, loading and saving.
 */
public final class VideoMainViewModel extends d.p.e0 {
    public boolean hasWatermark;

    public boolean isProcessing;

    public Bitmap sourceFrame;

    public long endTime;

    public int videoWidth;

    public int videoHeight;

    public d.p.v<Bitmap> previewBitmap = new d.p.v<>();

    public d.p.v<Bitmap> resultBitmap = new d.p.v<>();

    public final List<Bitmap> overlayBitmaps = new ArrayList<>();

    public final d.p.v<Integer> watermarkSize = new d.p.v<>();

    public final d.p.v<File> outputFile = new d.p.v<>();

    public final d.p.v<Boolean> saveState = new d.p.v<>();

    public final d.p.v<Boolean> loadFinished = new d.p.v<>();

    /**
     * Stays 9:16 until VideoInitTask measures the video.
     */
    public AspectRatio aspectRatio = AspectRatio.video_9_16;

    /**
     * Scales sourceFrame to width x height and posts it with intensity as its alpha. Only the low
     * 8 bits count, so 128 stays 128 and 300 becomes 44. Nothing happens when sourceFrame is null.
     */
    public final void setIntensity(final int intensity, final int width, final int height) {
        @j.l.j.a.e_2(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$setIntensity$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
        final class IntensityCoroutine extends j.l.j.a.h_2 implements j.n.a.c_2<b.a.t, j.l.d_2<? super j.j_2>, Object> {
            public IntensityCoroutine(j.l.d_2 completion) {
                super(2, completion);
            }

            @Override
            public final Object f(Object obj) {
                e.i.b.e.a.E0(obj);
                Bitmap frame = VideoMainViewModel.this.sourceFrame;
                if (frame != null) {
                    // Canvas needs a mutable bitmap. With a mutable input, createScaledBitmap
                    // returns a new bitmap, so the drawing below never alters sourceFrame.
                    if (!frame.isMutable()) {
                        frame = frame.copy(Bitmap.Config.ARGB_8888, true);
                        j.n.b.e_2.c(frame, "it.copy(Bitmap.Config.ARGB_8888, true)");
                    }
                    Bitmap bitmap = Bitmap.createScaledBitmap(frame, width, height, true);
                    // The intensity becomes the alpha of the whole scaled frame
                    new Canvas(bitmap).drawColor((intensity & 0xff) << 24, PorterDuff.Mode.DST_IN);
                    VideoMainViewModel.this.previewBitmap.l(bitmap);
                }
                return j.j_2.a;
            }

            @Override
            public final j.l.d_2<j.j_2> a(Object obj, j.l.d_2<?> completion) {
                j.n.b.e_2.d(completion, "completion");
                return (j.l.d_2<j.j_2>) (j.l.d_2) new IntensityCoroutine(completion);
            }

            @Override
            public final Object d(Object obj, Object obj2) {
                IntensityCoroutine task = (IntensityCoroutine) (Object) a(obj, (j.l.d_2) obj2);
                j.j_2 unit = j.j_2.a;
                task.f(unit);
                return unit;
            }
        }
        e.i.b.e.a.d0(d.i.b.d_2.o(this), b.a.y.b_4, null, new IntensityCoroutine(null), 2, null);
    }

    /** Reads the video's size, ratio and duration, adds its strip, then posts loadFinished. */
    public final void initMedia(Context context, Uri uri, List<ThumbnailStrip> strips) {
        e.i.b.e.a.d0(d.i.b.d_2.o(this), b.a.y.b_4, null, new VideoInitTask(this, context, uri, strips, null), 2, null);
    }

    /** Decodes the overlay assets into overlayBitmaps. */
    public final void loadOverlayBitmaps(Context context) {
        e.i.b.e.a.d0(d.i.b.d_2.o(this), b.a.y.b_4, null, new OverlayBitmapLoadTask(this, context, null), 2, null);
    }

    /** Resolves where the video named fileName is saved and posts it to outputFile. */
    public final void getLocation(String fileName, Context context) {
        e.i.b.e.a.d0(d.i.b.d_2.o(this), b.a.y.b_4, null, new VideoLocationCoroutine(this, fileName, context, null), 2, null);
    }

    /** Posts the watermark width for the current aspect ratio to watermarkSize. */
    public final void initWatermarkSize() {
        e.i.b.e.a.d0(d.i.b.d_2.o(this), b.a.y.b_4, null, new WatermarkSizeTask(this, null), 2, null);
    }

    @Override
    public void b() {
        Bitmap bitmap = this.sourceFrame;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public final int dpToPx(int nValue, Context context) {
        Resources resources;
        DisplayMetrics metrics;
        float density;
        j.n.b.e_2.d(context, "context");
        resources = context.getResources();
        j.n.b.e_2.c(resources, "context.resources");
        metrics = resources.getDisplayMetrics();
        // Dots per inch over 160 gives the density. At 480 dpi, 10 dp becomes 30 px; at 420 dpi,
        // 10 dp becomes 26 px after truncation.
        density = (float) metrics.densityDpi / 160;
        return (int) (density * nValue);
    }
}
