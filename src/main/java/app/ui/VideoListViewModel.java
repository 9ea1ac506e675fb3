package app.ui;

import android.app.Application;
import android.database.ContentObserver;

import java.util.List;

import menu.model.DownloadItem;

public final class VideoListViewModel extends d.p.a {
    public final d.p.v<List<DownloadItem>> videosLiveData = new d.p.v<>();

    /**
     * Stays null until the first load registers a media observer. It is set only once.
     */
    public ContentObserver contentObserver;

    public VideoListViewModel(Application application) {
        super(application);
        j.n.b.e_2.d(application, "application");
    }

    /**
     * Every call queries again and posts a fresh list to videosLiveData.
     */
    public final void loadVideos() {
        e.i.b.e.a.d0(d.i.b.d_2.o(this), null, null, new LoadVideosTask(this, null), 3, null);
    }

    /**
     * The media observer that the first load registered goes with the view model.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (contentObserver != null) {
            getApplication().getContentResolver().unregisterContentObserver(contentObserver);
        }
    }
}
