/*
 * Coroutine body behind VideoMainViewModel.initMedia. It opens the video with
 * MediaMetadataRetriever and uses a frame to set the view model's videoWidth, videoHeight and
 * aspectRatio. It reads the duration into endTime, builds a ThumbnailStrip covering the whole
 * video, appends it to the given list and posts loadFinished true. Any exception stops the work
 * where it occurs and is only printed, so loadFinished is posted only when every step succeeded;
 * the retriever is released in every case.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import app.video.AspectRatio;
import app.video.ThumbnailStrip;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$initMedia$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class VideoInitTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final List videos;
    public final Uri uri;
    public final VideoMainViewModel viewModel;

    public VideoInitTask(VideoMainViewModel viewModel, Context context, Uri uri, List list, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.context = context;
        this.uri = uri;
        this.videos = list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            Context context = this.context;
            Uri uri = this.uri;
            mediaMetadataRetriever.setDataSource(context, uri);
            // With no time argument this returns a representative frame or null; when it is null
            // the size falls back to 720 by 1280, which selects video_9_16.
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
            this.viewModel.videoWidth = frameAtTime != null ? frameAtTime.getWidth() : 720;
            this.viewModel.videoHeight = frameAtTime != null ? frameAtTime.getHeight() : 1280;
            Log.d("LogApp", "widthVideo = " + this.viewModel.videoWidth + ", heightVidoe = " + this.viewModel.videoHeight);
            int videoWidth = this.viewModel.videoWidth;
            int videoHeight = this.viewModel.videoHeight;
            // Portrait videos get video_9_16 when width over height lies strictly between 0.4 and
            // 0.8, and video_4_5 otherwise. For example, 720x1280 gives 0.5625 and 9:16, while
            // 1080x1350 gives exactly 0.8 and 4:5. Squares get video_1_1 and landscape video_16_9.
            AspectRatio ratio = videoWidth < videoHeight ? (((double) ((float) videoWidth / videoHeight)) <= 0.4d || ((double) ((float) videoWidth / videoHeight)) >= 0.8d) ? AspectRatio.video_4_5 : AspectRatio.video_9_16 : videoWidth == videoHeight ? AspectRatio.video_1_1 : AspectRatio.video_16_9;
            Intrinsics.checkNotNullExpressionValue(ratio, "GlitchAspectRatio.getRatio(widthSrc, heightSrc)");
            this.viewModel.aspectRatio = ratio;
            String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration throws here, which skips the strip and the loadFinished post.
            Intrinsics.checkNotNull(extractMetadata);
            Intrinsics.checkNotNullExpressionValue(extractMetadata, "mediaMetadataRetriever.e\u2026(METADATA_KEY_DURATION)!!");
            // endTime is in milliseconds and becomes both the strip's duration and its trim end,
            // so the strip starts untrimmed.
            this.viewModel.endTime = Long.parseLong(extractMetadata);
            e.i.d.m.i_2.a().b("endTime = " + this.viewModel.endTime);
            List list = this.videos;
            String uuid = UUID.randomUUID().toString();
            ThumbnailStrip strip = new ThumbnailStrip(context, uuid);
            strip.sourceUri = uri;
            strip.offsetMs = 0;
            strip.trimStartMs = 0;
            strip.durationMs = this.viewModel.endTime;
            strip.trimEndMs = this.viewModel.endTime;
            Bitmap stripBitmap;
            if (frameAtTime == null) {
                stripBitmap = null;
            } else {
                int width = frameAtTime.getWidth();
                int height = frameAtTime.getHeight();
                float f = (float) width;
                float f2 = (float) height;
                // The thumbnail is scaled to 50 pixels high, with its width kept in proportion and
                // truncated; for example, 1920x1080 becomes 88x50.
                int thumbWidth = (int) ((f / f2) * 50.0f);
                Matrix matrix = new Matrix();
                matrix.postScale(((float) thumbWidth) / f, 50.0f / f2);
                stripBitmap = Bitmap.createBitmap(frameAtTime, 0, 0, width, height, matrix, false);
                frameAtTime.recycle();
            }
            strip.stripBitmap = stripBitmap;
            // The strip is filled in fully before buildStrip is called and before it is added to
            // the shared list.
            strip.buildStrip();
            list.add(strip);
            if (frameAtTime != null) {
                frameAtTime.recycle();
            }
            // postValue lets this IO-thread task signal the main thread; observers should read
            // size, ratio, endTime and the strip list only after this arrives.
            this.viewModel.loadFinished.postValue(Boolean.TRUE);
            Log.d("screen", "FINISH");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new VideoInitTask(this.viewModel, this.context, this.uri, this.videos, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        VideoInitTask task = (VideoInitTask) create(scope, completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
