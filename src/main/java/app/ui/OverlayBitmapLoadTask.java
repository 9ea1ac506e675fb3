/*
 * Coroutine body behind VideoMainViewModel.loadOverlayBitmaps. It decodes every asset listed in
 * OverlayAssets.overlays with MediaGlUtils.loadAssetBitmap and replaces the contents of the view
 * model's overlayBitmaps with the results. Decoding goes into a local list first, so
 * overlayBitmaps is only cleared and refilled after every asset has been tried.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Objects;

import app.media.OverlayAssets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$loadOverlayBitmaps$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class OverlayBitmapLoadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final VideoMainViewModel viewModel;

    public OverlayBitmapLoadTask(VideoMainViewModel model, Context context, Continuation completion) {
        super(2, completion);
        this.viewModel = model;
        this.context = context;
    }

    // Same work as invokeSuspend, done inline without a new task. Keep the two bodies identical.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        VideoMainViewModel model = this.viewModel;
        Context context = this.context;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Objects.requireNonNull(model);
        ArrayList arrayList = new ArrayList();

        OverlayAssets.Overlay[] overlays = OverlayAssets.overlays;
        for (OverlayAssets.Overlay overlay : overlays) {
            Bitmap bitmap = MediaGlUtils.loadAssetBitmap(context, overlay.assetPath);
            // Assets that fail to decode are skipped, so a position in overlayBitmaps matches the
            // same position in OverlayAssets.overlays only when every earlier asset loaded.
            if (bitmap != null) {
                arrayList.add(bitmap);
            }
        }

        // Clearing before adding makes a repeat load replace the earlier bitmaps instead of
        // appending a second set; the old bitmaps are dropped, not recycled.
        model.overlayBitmaps.clear();
        model.overlayBitmaps.addAll(arrayList);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new OverlayBitmapLoadTask(this.viewModel, this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure result, the stored exception is rethrown
        // before any asset is read.
        ResultKt.throwOnFailure(obj);
        VideoMainViewModel model = this.viewModel;
        Context context = this.context;
        Objects.requireNonNull(model);
        ArrayList arrayList = new ArrayList();

        OverlayAssets.Overlay[] overlays = OverlayAssets.overlays;
        for (OverlayAssets.Overlay overlay : overlays) {
            Bitmap bitmap = MediaGlUtils.loadAssetBitmap(context, overlay.assetPath);
            // Same rule as in invoke: a null bitmap is left out and shifts later positions down.
            if (bitmap != null) {
                arrayList.add(bitmap);
            }
        }

        this.viewModel.overlayBitmaps.clear();
        this.viewModel.overlayBitmaps.addAll(arrayList);
        return Unit.INSTANCE;
    }
}
