/*
 * Holds state for the video editing screen and runs its background work on the IO dispatcher in
 * the view model's scope. initMedia fills videoWidth, videoHeight, aspectRatio and endTime and
 * signals loadFinished; initWatermarkSize then reads aspectRatio to post a watermark width.
 * setIntensity turns sourceFrame into a faded preview, and loadOverlayBitmaps fills
 * overlayBitmaps. Results reach the screen through the LiveData fields via postValue, while the
 * plain fields are written from background threads and read directly.
 */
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

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VideoMainViewModel extends ViewModel {
    public boolean hasWatermark;

    public boolean isProcessing;

    /**
     * Source for setIntensity; the view model recycles it in onCleared.
     */
    public Bitmap sourceFrame;

    /**
     * Video duration in milliseconds, as read by VideoInitTask.
     */
    public long endTime;

    /**
     * Zero until initMedia runs, then the probed frame size or 720 by 1280.
     */
    public int videoWidth;

    public int videoHeight;

    public MutableLiveData<Bitmap> previewBitmap = new MutableLiveData<>();

    public MutableLiveData<Bitmap> resultBitmap = new MutableLiveData<>();

    /**
     * Replaced wholesale by each loadOverlayBitmaps run; as a plain list, not LiveData, it gives
     * readers no signal when it fills.
     */
    public final List<Bitmap> overlayBitmaps = new ArrayList<>();

    public final MutableLiveData<Integer> watermarkSize = new MutableLiveData<>();

    public final MutableLiveData<File> outputFile = new MutableLiveData<>();

    public final MutableLiveData<Boolean> frameLoading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadFinished = new MutableLiveData<>();

    /**
     * Stays video_9_16 until initMedia computes the video's ratio; initWatermarkSize reads it when
     * its task runs, so calling that before loadFinished can size for the default ratio.
     */
    public AspectRatio aspectRatio = AspectRatio.video_9_16;

    /**
     * Only the low 8 bits of intensity become alpha: 0 gives a fully transparent preview, 255
     * keeps the frame's own alpha, and 300 wraps to 44.
     */
    public final void setIntensity(final int intensity, final int width, final int height) {
        @DebugMetadata(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$setIntensity$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
        final class IntensityCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public IntensityCoroutine(Continuation completion) {
                super(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                Bitmap frame = VideoMainViewModel.this.sourceFrame;
                if (frame != null) {
                    // Canvas drawing needs a mutable bitmap, and scaling to the frame's own size
                    // may return the frame itself, so an immutable frame is first copied as
                    // ARGB_8888.
                    if (!frame.isMutable()) {
                        frame = frame.copy(Bitmap.Config.ARGB_8888, true);
                        Intrinsics.checkNotNullExpressionValue(frame, "it.copy(Bitmap.Config.ARGB_8888, true)");
                    }
                    Bitmap bitmap = Bitmap.createScaledBitmap(frame, width, height, true);
                    // The intensity becomes the alpha of the whole scaled frame
                    new Canvas(bitmap).drawColor((intensity & 0xff) << 24, PorterDuff.Mode.DST_IN);
                    // Nothing is posted while sourceFrame is null, so the preview keeps its last
                    // value.
                    VideoMainViewModel.this.previewBitmap.postValue(bitmap);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return new IntensityCoroutine(completion);
            }

            // Runs a fresh instance at once; intensity, width and height come from the enclosing
            // call, not from fields.
            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                IntensityCoroutine task = (IntensityCoroutine) create(scope, completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new IntensityCoroutine(null));
    }

    /** Reads the video's size, ratio and duration, adds its strip, then posts loadFinished. */
    public final void initMedia(Context context, Uri uri, List<ThumbnailStrip> strips) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideoInitTask(this, context, uri, strips, null));
    }

    /** Decodes the overlay assets into overlayBitmaps. */
    public final void loadOverlayBitmaps(Context context) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new OverlayBitmapLoadTask(this, context, null));
    }

    /** Resolves where the video named fileName is saved and posts it to outputFile. */
    public final void getLocation(String fileName, Context context) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideoLocationCoroutine(this, fileName, context, null));
    }

    /** Posts the watermark width for the current aspect ratio to watermarkSize. */
    public final void initWatermarkSize() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new WatermarkSizeTask(this, null));
    }

    /**
     * Only sourceFrame is recycled here; posted previews and overlayBitmaps are not.
     */
    @Override
    public void onCleared() {
        Bitmap bitmap = this.sourceFrame;
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates: 10 dp at 480 dpi gives 3.0
     * times 10, or 30 px, and 3 dp at 240 dpi gives 4.5, which becomes 4.
     */
    public final int dpToPx(int dp, Context context) {
        Resources resources;
        DisplayMetrics metrics;
        float density;
        Intrinsics.checkNotNullParameter(context, "context");
        resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        metrics = resources.getDisplayMetrics();
        density = (float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return (int) (density * dp);
    }
}
