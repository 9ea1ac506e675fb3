package app.ui;

import android.util.Size;

/**
 * Posts a watermark width derived from the preview width for the current aspect ratio.
 */
@j.l.j.a.e_2(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$initWatermarkSize$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class WatermarkSizeTask extends j.l.j.a.h_2 implements j.n.a.c_2<b.a.t, j.l.d_2<? super j.j_2>, Object> {
    public final VideoMainViewModel viewModel;

    public WatermarkSizeTask(VideoMainViewModel viewModel, j.l.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    // Repeats the body of f inline, so both copies must change together.
    @Override
    public final Object d(Object obj, Object obj2) {
        j.l.d_2 completion = (j.l.d_2) obj2;
        j.n.b.e_2.d(completion, "completion");
        VideoMainViewModel viewModel = this.viewModel;
        completion.getContext();
        j.j_2 unit = j.j_2.a;
        e.i.b.e.a.E0(unit);

        Size previewSize = MediaGlUtils.getPreviewSize(viewModel.aspectRatio);
        j.n.b.e_2.c(previewSize, "GlitchAspectRatio.getResolution(ratioChoice)");
        int width = previewSize.getWidth();
        int watermarkWidth;
        // Branches on the declaration order of AspectRatio, so reordering that enum changes the
        // divisor a ratio gets. For a width of 1080, the results are 154, 196 and 216.
        switch (viewModel.aspectRatio.ordinal()) {
            case 2:
                watermarkWidth = width / 7;
                break;
            case 3:
                // Divides as a double and then truncates. For example, 1080 / 5.5 = 196.36 becomes
                // 196.
                watermarkWidth = (int) (width / 5.5);
                break;
            default:
                watermarkWidth = width / 5;
                break;
        }
        viewModel.watermarkSize.l(new Integer(watermarkWidth));
        return unit;
    }

    @Override
    public final j.l.d_2<j.j_2> a(Object obj, j.l.d_2<?> completion) {
        j.n.b.e_2.d(completion, "completion");
        return (j.l.d_2<j.j_2>) (j.l.d_2) new WatermarkSizeTask(this.viewModel, completion);
    }

    @Override
    public final Object f(Object obj) {
        e.i.b.e.a.E0(obj);

        Size previewSize = MediaGlUtils.getPreviewSize(viewModel.aspectRatio);
        j.n.b.e_2.c(previewSize, "GlitchAspectRatio.getResolution(ratioChoice)");
        int width = previewSize.getWidth();
        int watermarkWidth;
        switch (viewModel.aspectRatio.ordinal()) {
            case 2:
                watermarkWidth = width / 7;
                break;
            case 3:
                watermarkWidth = (int) (width / 5.5);
                break;
            default:
                watermarkWidth = width / 5;
                break;
        }
        viewModel.watermarkSize.l(new Integer(watermarkWidth));
        return j.j_2.a;
    }
}
