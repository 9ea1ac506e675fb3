package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Objects;

import app.media.OverlayAssets;

/**
 * Decodes every overlay asset and replaces the view model's overlayBitmaps with the result.
 */
@j.l.j.a.e_2(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$loadOverlayBitmaps$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class OverlayBitmapLoadTask extends j.l.j.a.h_2 implements j.n.a.c_2<b.a.t, j.l.d_2<? super j.j_2>, Object> {
    public final Context context;
    public final VideoMainViewModel viewModel;

    public OverlayBitmapLoadTask(VideoMainViewModel model, Context context, j.l.d_2 completion) {
        super(2, completion);
        this.viewModel = model;
        this.context = context;
    }

    // Same work as f, done inline without a new task. Keep the two bodies identical.
    @Override
    public final Object d(Object obj, Object obj2) {
        j.l.d_2 completion = (j.l.d_2) obj2;
        j.n.b.e_2.d(completion, "completion");
        VideoMainViewModel model = this.viewModel;
        Context context = this.context;
        completion.getContext();
        j.j_2 unit = j.j_2.a;
        e.i.b.e.a.E0(unit);
        Objects.requireNonNull(model);
        ArrayList arrayList = new ArrayList();

        OverlayAssets instance = OverlayAssets.instance;
        OverlayAssets.Overlay[] overlays = OverlayAssets.overlays;
        for (OverlayAssets.Overlay overlay : overlays) {
            Bitmap bitmap = MediaGlUtils.loadAssetBitmap(context, overlay.assetPath);
            // Assets that fail to decode are skipped. Positions in overlayBitmaps can then differ
            // from those in OverlayAssets.overlays.
            if (bitmap != null) {
                arrayList.add(bitmap);
            }
        }

        // The new list is fully built before the swap, so an exception while decoding leaves the
        // previous bitmaps in place.
        model.overlayBitmaps.clear();
        model.overlayBitmaps.addAll(arrayList);
        return unit;
    }

    @Override
    public final j.l.d_2<j.j_2> a(Object obj, j.l.d_2<?> completion) {
        j.n.b.e_2.d(completion, "completion");
        return (j.l.d_2<j.j_2>) (j.l.d_2) new OverlayBitmapLoadTask(this.viewModel, this.context, completion);
    }

    @Override
    public final Object f(Object obj) {
        e.i.b.e.a.E0(obj);
        VideoMainViewModel model = this.viewModel;
        Context context = this.context;
        Objects.requireNonNull(model);
        ArrayList arrayList = new ArrayList();

        OverlayAssets instance = OverlayAssets.instance;
        OverlayAssets.Overlay[] overlays = OverlayAssets.overlays;
        for (OverlayAssets.Overlay overlay : overlays) {
            Bitmap bitmap = MediaGlUtils.loadAssetBitmap(context, overlay.assetPath);
            if (bitmap != null) {
                arrayList.add(bitmap);
            }
        }

        this.viewModel.overlayBitmaps.clear();
        this.viewModel.overlayBitmaps.addAll(arrayList);
        return j.j_2.a;
    }
}
