/*
 * Coroutine body behind VideoMainViewModel.initWatermarkSize. It looks up the preview size for the
 * view model's current aspectRatio through MediaGlUtils.getPreviewSize and posts a watermark width
 * derived from that width to watermarkSize. The divisor depends on the ratio: 7 for video_16_9,
 * 5.5 for video_9_16 and 5 for every other value.
 */
package app.ui;

import android.util.Size;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$initWatermarkSize$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class WatermarkSizeTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VideoMainViewModel viewModel;

    public WatermarkSizeTask(VideoMainViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    // Repeats the body of invokeSuspend inline, so both copies must change together.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        VideoMainViewModel viewModel = this.viewModel;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);

        // aspectRatio is read when the task runs, not when it was launched, so a ratio set by
        // initMedia in between is picked up.
        Size previewSize = MediaGlUtils.getPreviewSize(viewModel.aspectRatio);
        Intrinsics.checkNotNullExpressionValue(previewSize, "GlitchAspectRatio.getResolution(ratioChoice)");
        int width = previewSize.getWidth();
        int watermarkWidth;
        // For a width of 1080, the results are 154, 196 and 216.
        switch (viewModel.aspectRatio) {
            case video_16_9:
                watermarkWidth = width / 7;
                break;
            case video_9_16:
                // This division is done in double and then truncated, unlike the integer divisions
                // beside it.
                watermarkWidth = (int) (width / 5.5);
                break;
            default:
                watermarkWidth = width / 5;
                break;
        }
        // postValue delivers the width to observers on the main thread; the height of previewSize
        // is not used.
        viewModel.watermarkSize.postValue(watermarkWidth);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new WatermarkSizeTask(this.viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here before the view model is read.
        ResultKt.throwOnFailure(obj);

        Size previewSize = MediaGlUtils.getPreviewSize(viewModel.aspectRatio);
        Intrinsics.checkNotNullExpressionValue(previewSize, "GlitchAspectRatio.getResolution(ratioChoice)");
        int width = previewSize.getWidth();
        int watermarkWidth;
        // Same divisors as in invoke; changing one switch without the other makes the two entry
        // points disagree.
        switch (viewModel.aspectRatio) {
            case video_16_9:
                watermarkWidth = width / 7;
                break;
            case video_9_16:
                watermarkWidth = (int) (width / 5.5);
                break;
            default:
                watermarkWidth = width / 5;
                break;
        }
        viewModel.watermarkSize.postValue(watermarkWidth);
        return Unit.INSTANCE;
    }
}
