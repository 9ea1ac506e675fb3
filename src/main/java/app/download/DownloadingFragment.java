/*
 * Shows a download progress bar; its listener field is a ProgressListener that sets the bar to
 * each percent it receives.
 */
package app.download;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.caltefen.lcvideoeffects.R;

public class DownloadingFragment extends Fragment {

  public DownloadHolder.ProgressListener listener = new DownloadHolder.ProgressListener() {
    @Override
    public void onProgressUpdate(int percent) {
      // Updates that arrive before onCreateView has found the bar are dropped.
      if (progressBar != null) {
        progressBar.setProgress(percent);
        Log.d("FRAME", "Downloaded: " + progressBar);
      }
    }
  };

  public ProgressBar progressBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.downloadin_fragment, container, false);

		progressBar = view.findViewById(R.id.downloading_pb);

		return view;
	}



}
