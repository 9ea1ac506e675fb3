package app.download;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caltefen.lcvideoeffects.R;

import d.m.b.m_2;

public class DownloadingFragment extends m_2 {

  /**
   * Updates are ignored until the view exists and progressBar is set.
   */
  public DownloadHolder.ProgressListener listener = new DownloadHolder.ProgressListener() {
    @Override
    public void onProgressUpdate(int percent) {
      if (progressBar != null) {
        progressBar.setProgress(percent);
        Log.d("FRAME", "Downloaded: " + progressBar);
      }
    }
  };

  public ProgressBar progressBar;
	
	@Override
	public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.downloadin_fragment, container, false);

		// downloadin_fragment must contain a ProgressBar with id downloading_pb, or this cast
		// fails.
		progressBar = (ProgressBar) view.findViewById(R.id.downloading_pb);

		return view;
	}



}
