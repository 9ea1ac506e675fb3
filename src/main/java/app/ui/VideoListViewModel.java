/*
 * Holds the device's video list for the list screen. loadVideos launches a LoadVideosTask in the
 * view model's scope, which posts the result to videosLiveData. On its first run the task also
 * stores a media observer in contentObserver that triggers further loads. Clearing the view model
 * unregisters that observer.
 */
package app.ui;

import android.app.Application;
import android.database.ContentObserver;

import java.util.List;

import menu.model.DownloadItem;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoListViewModel extends AndroidViewModel {
    public final MutableLiveData<List<DownloadItem>> videosLiveData = new MutableLiveData<>();

    public ContentObserver contentObserver;

    public VideoListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Each call launches a new load; nothing cancels or merges an earlier one.
     */
    public final void loadVideos() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadVideosTask(this, null));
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
