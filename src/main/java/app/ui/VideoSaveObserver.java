/*
 * Turns an output location into a running export. It records the target path, gathers the editor's
 * overlays into fresh layers, may add a watermark, and hands a configured FrameExporter to a
 * background executor. Setting isSaving and updateTask.messageId to 3 first switches
 * VideoProgressHandler from playback ticks to save progress. A new MainFilterParams built here is
 * passed to SaveVideoCallback, which applies timed effects to it during export, muxes any audio
 * and clears isSaving.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.lifecycle.Observer;

import app.video.ThumbnailStrip;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import engine.export.ExportTask;
import engine.export.FrameExporter;
import engine.filter.Layer;
import engine.filter.LayerComposer;
import engine.layer.FrameCollector;
import engine.layer.MainFilterParams;
import engine.layer.OverlayFrame;
import engine.option.RenderMode;
import engine.option.ScaleMode;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that starts the video export once the output location is known.
 */
public final class VideoSaveObserver<T> implements Observer<File> {
    
    public final VideoMainActivity activity;
    
    /**
     * Creates an observer for the save step.
     *
     * @param activity owning activity instance
     */
    public VideoSaveObserver(VideoMainActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Handles the output location and starts exporting the video.
     *
     * @param tempFile output location supplied by the view model
     */
    @Override
    public void onChanged(File tempFile) {
        Intrinsics.checkNotNullParameter(tempFile, "tempvid");
        
        // Marks a save in progress. While it is true, VideoProgressHandler ignores playback ticks
        // and shows export progress. SaveVideoCallback clears it when the export ends.
        activity.isSaving = true;

        if (activity.updateTask != null) {
            VideoMainActivity.UpdateTask runnable = activity.updateTask;
            Intrinsics.checkNotNull(runnable);
            runnable.messageId = 3;
        }
        
        // mkdirs returns false both when the path already exists and when creation fails. Either
        // case is only logged and the export goes ahead.
        if (!tempFile.mkdirs()) {
            Log.e("LogApp", "unavailable = " + tempFile.getAbsolutePath());
        }
        
        String filePathStr;
        // Below Q the location is a directory, so a generated file name is appended. From Q on,
        // the location itself is used as the full output path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String fileName = activity.createVideoFileName();
            File filePath = new File(tempFile, fileName);
            filePathStr = filePath.getAbsolutePath();
        } else {
            filePathStr = tempFile.getAbsolutePath();
        }
        
        // savedPath is the exporter's output. SaveVideoCallback later uses it as the video input
        // for audio muxing, or as the path it navigates to.
        activity.savedPath = filePathStr;
        
        // Fresh collectors keep the export layers apart from the activity's own overlay
        // collectors, which the code below only reads.
        FrameCollector rightLayer = new FrameCollector();
        FrameCollector centerLayer = new FrameCollector();
        FrameCollector leftLayer = new FrameCollector();
        FrameCollector drawLayer = new FrameCollector();
        FrameCollector watermarkLayer = new FrameCollector();
        
        MainFilterParams effectLayer = new MainFilterParams(activity);
        effectLayer.width = activity.outputWidth;
        effectLayer.height = activity.outputHeight;
        effectLayer.quality = 1;
        effectLayer.level = 0;
        
        OverlayFrame actualLayer = null;
        // The extra frame becomes a layer only when both the frame and its bitmap are non-null,
        // and its bitmap is wrapped in a new OverlayFrame.
        if (activity.extraFrame != null) {
            OverlayFrame extraFrame = activity.extraFrame;
            Intrinsics.checkNotNull(extraFrame);
            if (extraFrame.bitmap != null) {
                OverlayFrame extraSource = activity.extraFrame;
                Intrinsics.checkNotNull(extraSource);
                Bitmap actualFrame = extraSource.bitmap;
                actualLayer = new OverlayFrame(actualFrame);
            }
        }
        
        FrameCollector rightOverlay = activity.rightOverlay;
        // checkNotNull throws if the overlay collector itself is null. Only a missing bitmap is
        // tolerated.
        Intrinsics.checkNotNull(rightOverlay);
        if (rightOverlay.getBitmap() != null) {
            FrameCollector rightSource = activity.rightOverlay;
            Intrinsics.checkNotNull(rightSource);
            Bitmap bbNormal = rightSource.getBitmap();
            rightLayer.bitmaps.add(bbNormal);
        }
        
        FrameCollector leftOverlay = activity.leftOverlay;
        Intrinsics.checkNotNull(leftOverlay);
        if (leftOverlay.getBitmap() != null) {
            FrameCollector leftSource = activity.leftOverlay;
            Intrinsics.checkNotNull(leftSource);
            Bitmap bbNormal = leftSource.getBitmap();
            leftLayer.bitmaps.add(bbNormal);
        }
        
        FrameCollector centerOverlay = activity.centerOverlay;
        Intrinsics.checkNotNull(centerOverlay);
        if (centerOverlay.getBitmap() != null) {
            FrameCollector centerSource = activity.centerOverlay;
            Intrinsics.checkNotNull(centerSource);
            Bitmap bbNormal = centerSource.getBitmap();
            centerLayer.bitmaps.add(bbNormal);
        }
        
        FrameCollector frameOverlay = activity.frameLayer;
        Intrinsics.checkNotNull(frameOverlay);
        // An empty frame collector maps to null, so the copy loop is skipped. Otherwise every
        // bitmap is added to drawLayer in its existing order.
        List<Bitmap> list = frameOverlay.bitmaps.isEmpty() ? null : frameOverlay.bitmaps;
        if (list != null) {
            FrameCollector frameSource = activity.frameLayer;
            Intrinsics.checkNotNull(frameSource);
            List<Bitmap> bitmaps = frameSource.bitmaps.isEmpty() ? null : frameSource.bitmaps;
            Intrinsics.checkNotNullExpressionValue(bitmaps, "bitmaps");
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                Bitmap bbNormal = bitmaps.get(i);
                drawLayer.bitmaps.add(bbNormal);
            }
        }
        
        // A watermark is added only for non-premium users while the editor view model's
        // isProcessing is true.
        if (!activity.isPremiumUser && activity.getEditorViewModel().isProcessing) {
            int maxHeight = activity.maxHeight;
            Log.d("ddddd", "maxHeight preview = " + maxHeight);
            Bitmap bbNormal = BitmapFactory.decodeResource(activity.getResources(), R.drawable.watermark);
            Intrinsics.checkNotNullExpressionValue(bbNormal, "bitmap");
            // The scale makes the watermark one tenth of maxHeight tall. With maxHeight 1080 and a
            // 216-pixel bitmap, v is 0.5 and the scaled height is 108.
            float v = (float) (maxHeight * 0.1 / (float) bbNormal.getHeight());
            Matrix m = new Matrix();
            m.postScale(v, v);
            
            RectF r = new RectF(0.0F, 0.0F, (float)bbNormal.getWidth(), (float)bbNormal.getHeight());
            m.mapRect(r);
            Log.d("ddddd", "r = " + r.height());
            // The translation is applied after scaling, so it is in output pixels. The example
            // gives an offset of 16 and 1080 - (108 + 16) = 956, leaving a 16-pixel margin at the
            // left and bottom.
            m.postTranslate(16.0F, maxHeight - (r.height() + 16));
            
            watermarkLayer.matrix = m;
            watermarkLayer.bitmaps.add(bbNormal);
        }
        
        LayerComposer composer;
        // The optional extra frame goes directly after the effect layer. watermarkLayer is always
        // last, even when it holds no watermark.
        if (actualLayer != null) {
            Layer[] layers = {effectLayer, actualLayer, leftLayer, centerLayer, rightLayer, drawLayer, watermarkLayer};
            composer = new LayerComposer(layers);
        } else {
            Layer[] layers = {effectLayer, leftLayer, centerLayer, rightLayer, drawLayer, watermarkLayer};
            composer = new LayerComposer(layers);
        }
        
        String audioPath = String.valueOf(activity.musicUri);
        Log.e("save audio path", audioPath);
        Uri initialUri = activity.initialUri;
        Intrinsics.checkNotNull(initialUri);
        // The source video is read from initialUri's path as a file uri. A null initialUri or path
        // throws before any export starts.
        String initialPath = initialUri.getPath();
        Intrinsics.checkNotNull(initialPath);
        Uri vidUri = Uri.fromFile(new File(initialPath));
        Log.d("LogApp", "twidth = " + activity.maxWidth + ", theight = " + activity.maxHeight);
        ThumbnailStrip strip;
        // Without any strip, both trim values below become 0.
        if (activity.thumbStrips.size() > 0) {
            strip = activity.thumbStrips.get(0);
        } else {
            strip = null;
        }
        
        String savedPath = activity.savedPath;
        Uri audioUri = activity.musicUri;
        FrameExporter builder = new FrameExporter(vidUri, savedPath, activity, audioUri);
        // Frames use maxWidth by maxHeight, the same height the watermark was sized against. The
        // effect layer uses outputWidth and outputHeight instead.
        builder.size = new Size(activity.maxWidth, activity.maxHeight);
        builder.scaleMode = ScaleMode.NOSCALE;
        builder.renderMode = RenderMode.NORMAL;
        builder.composer = composer;
        // The first strip's trim bounds, the same bounds VideoProgressHandler enforces during
        // playback.
        builder.trimStart = strip != null ? strip.trimStartMs : 0L;
        builder.trimEnd = strip != null ? strip.trimEndMs : 0L;
        // The callback shares effectLayer, so timed effects change the layer being exported rather
        // than activity.mainFilter.
        builder.callback = new SaveVideoCallback(activity, effectLayer);
        // An executor already on the builder is reused. Otherwise a single-thread one is created,
        // so ExportTask runs off the calling thread.
        if (builder.executor == null) {
            builder.executor = Executors.newSingleThreadExecutor();
        }
        builder.executor.execute(new ExportTask(builder));
    }
}
