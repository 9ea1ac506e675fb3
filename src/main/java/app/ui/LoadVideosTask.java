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

/**
 * Lists all device videos newest first, posts them, and then registers one observer that reloads
 * on media changes.
 */
@j.l.j.a.e_2(c = "com.caltefen.lcvideoeffects.activity.VideoListViewModel$loadVideos$1", f = "VideoListViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadVideosTask extends j.l.j.a.h_2 implements j.n.a.c_2<b.a.t, j.l.d_2<? super j.j_2>, Object> {
    public final VideoListViewModel viewModel;

    public LoadVideosTask(VideoListViewModel model, j.l.d_2 completion) {
        super(2, completion);
        this.viewModel = model;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        j.l.d_2 completion = (j.l.d_2) obj2;
        j.n.b.e_2.d(completion, "completion");
        return new LoadVideosTask(this.viewModel, completion).f(j.j_2.a);
    }

    @Override
    public final j.l.d_2<j.j_2> a(Object obj, j.l.d_2<?> completion) {
        j.n.b.e_2.d(completion, "completion");
        return (j.l.d_2<j.j_2>) (j.l.d_2) new LoadVideosTask(this.viewModel, completion);
    }

    @Override
    public final Object f(Object obj) {
        ArrayList arrayList;
        e.i.b.e.a.E0(obj);

        VideoListViewModel model = this.viewModel;

        Objects.requireNonNull(model);
        arrayList = new ArrayList();
        Application application = model.getApplication();
        j.n.b.e_2.c(application, "getApplication<Application>()");
        // Column order matters: index 0 is the file path and index 1 is the duration in
        // milliseconds.
        Cursor query = application.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "duration"}, null, null, "date_added DESC");
        if (query != null) {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    DownloadItem downloadItem = new DownloadItem();
                    String string = query.getString(0);
                    String valueOf = String.valueOf(query.getLong(1));
                    // Formats the duration as m:ss. For example, 125500 ms gives 125 s and "2:05",
                    // and 59000 ms gives "0:59".
                    int intValue = ((Number) Integer.valueOf(valueOf)).intValue() / 1000;
                    int i = intValue / 60;
                    int i2 = intValue % 60;
                    StringBuilder sb = new StringBuilder();
                    sb.append(i);
                    sb.append(i2 < 10 ? ":0" : ":");
                    sb.append(i2);
                    String duration = sb.toString();
                    // name holds the formatted duration, and url holds the file path.
                    downloadItem.name = duration;
                    downloadItem.url = string;
                    arrayList.add(downloadItem);
                    MediaGlUtils.logDebug("getAllVideoFromDevice: " + arrayList.size());
                }
            }
            query.close();
        }
        // Posts even when the query returns null or no rows, which gives an empty list.
        this.viewModel.videosLiveData.l(arrayList);
        VideoListViewModel target = this.viewModel;
        // Registers only once per view model, so reloads started by the observer add no further
        // observers.
        if (target.contentObserver == null) {
            Application observerApplication = target.getApplication();
            j.n.b.e_2.c(observerApplication, "getApplication<Application>()");
            ContentResolver contentResolver = observerApplication.getContentResolver();
            j.n.b.e_2.c(contentResolver, "getApplication<Application>().contentResolver");
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            j.n.b.e_2.c(uri, "MediaStore.Video.Media.EXTERNAL_CONTENT_URI");
            ContentChangeObserver observer = new ContentChangeObserver(new ReloadOnChangeCallback(this), new Handler());
            // notifyForDescendants is true, so a change to any single video under this URI also
            // fires.
            contentResolver.registerContentObserver(uri, true, observer);
            target.contentObserver = observer;
        }
        return j.j_2.a;
    }
}
