/*
 * Coroutine body behind VideoListViewModel.loadVideos. It queries the MediaStore for every
 * external video, newest added first, and turns each row into a DownloadItem holding the file path
 * and an m:ss duration. It then posts the list to videosLiveData. On the first run per view model
 * it also registers a ContentChangeObserver on the video collection, whose ReloadOnChangeCallback
 * calls loadVideos again, so each media change reruns this task and replaces the posted list.
 */
package app.ui;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Objects;

import menu.model.DownloadItem;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.caltefen.lcvideoeffects.activity.VideoListViewModel$loadVideos$1", f = "VideoListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadVideosTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VideoListViewModel viewModel;

    public LoadVideosTask(VideoListViewModel model, Continuation completion) {
        super(2, completion);
        this.viewModel = model;
    }

    // Runs a fresh copy of the task at once rather than this instance; the scope argument is not
    // used.
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new LoadVideosTask(this.viewModel, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new LoadVideosTask(this.viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        ResultKt.throwOnFailure(obj);

        VideoListViewModel model = this.viewModel;

        Objects.requireNonNull(model);
        arrayList = new ArrayList();
        Application application = model.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication<Application>()");
        // Column 0 is the file path and column 1 the duration in milliseconds; the indexes read
        // below depend on this projection order.
        Cursor query = application.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "duration"}, null, null, "date_added DESC");
        // A null cursor or one with no rows still leads to an empty list being posted.
        if (query != null) {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    DownloadItem downloadItem = new DownloadItem();
                    String path = query.getString(0);
                    String durationText = String.valueOf(query.getLong(1));
                    // The duration is truncated to whole seconds: 83500 ms gives 83 s, which
                    // formats as 1:23, and 65000 ms gives 1:05 through the zero padding below.
                    int totalSeconds = Integer.valueOf(durationText) / 1000;
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    StringBuilder sb = new StringBuilder();
                    sb.append(minutes);
                    sb.append(seconds < 10 ? ":0" : ":");
                    sb.append(seconds);
                    String duration = sb.toString();
                    // The name field carries the formatted duration, not a title, and url carries
                    // the file path.
                    downloadItem.name = duration;
                    downloadItem.url = path;
                    arrayList.add(downloadItem);
                    MediaGlUtils.logDebug("getAllVideoFromDevice: " + arrayList.size());
                }
            }
            query.close();
        }
        // postValue hands the list to the main thread, where a newer post made before delivery
        // replaces an older one.
        this.viewModel.videosLiveData.postValue(arrayList);
        VideoListViewModel target = this.viewModel;
        // Registering only while contentObserver is null keeps reloads started by the observer
        // from adding more observers; VideoListViewModel.onCleared unregisters it.
        if (target.contentObserver == null) {
            Application observerApplication = target.getApplication();
            Intrinsics.checkNotNullExpressionValue(observerApplication, "getApplication<Application>()");
            ContentResolver contentResolver = observerApplication.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getApplication<Application>().contentResolver");
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(uri, "MediaStore.Video.Media.EXTERNAL_CONTENT_URI");
            ContentChangeObserver observer = new ContentChangeObserver(new ReloadOnChangeCallback(this), new Handler());
            // Passing true also reports changes to URIs below the collection, such as single video
            // entries.
            contentResolver.registerContentObserver(uri, true, observer);
            target.contentObserver = observer;
        }
        return Unit.INSTANCE;
    }
}
