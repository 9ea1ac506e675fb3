/*
 * Static holder that lets download code share a context, the running download task and a result
 * listener; getInstance returns the instance field, or throws IllegalStateException while that
 * field is still null.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

public class DownloadHolder{

    /**
     * The task is stored here so that code other than the one that started it can cancel it later.
     */
    public AsyncTask<String, Integer, Void> downloadTask = null;
    public ResultListener listener = null;
    @NonNull
    public Context context;
    public static DownloadHolder instance = null;

    public DownloadHolder(@NonNull Context context){
        this.context = context;
    }

    public static DownloadHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException(SequenceCounter.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public interface ResultListener {
    }
    public interface ProgressListener{
        void onProgressUpdate(int percent);
    }

}
