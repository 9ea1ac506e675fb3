package app.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltefen.lcvideoeffects.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Downloads the frame files listed in a JSON array into the frames folder, records their names in
 * preferences and reports progress.
 */
public class FrameDownloadTask extends AsyncTask<String, Integer, Void> {


  public ArrayList<File> downloadedFiles = new ArrayList<>();

  public final String baseUrl;
  public String pathSuffix;

  public File frameDir;

	public int bytesDownloaded = 0;

	public DownloadHolder.ResultListener callback;

	public Context context;

	public DownloadHolder.ProgressListener progressListener;

  

	public boolean networkAvailable = false;
	public int totalSize = 0;
	// Set once the whole list has been fetched; onPostExecute reports success only then.
	public boolean downloaded = false;

  /**
   * Sticker or background variant: files are fetched from the /stickers/ or /backgrounds/ folder
   * under baseFolderUrl.
   */
  public FrameDownloadTask(Context context, int totalSize, String baseFolderUrl,
      DownloadHolder.ProgressListener progressListener, DownloadHolder.ResultListener callback, boolean isSticker) {
    this.context = context;
    this.progressListener = progressListener;
    this.totalSize = totalSize;
    pathSuffix = (isSticker ? "/stickers/" : "/backgrounds/");
    this.baseUrl = "https://" + baseFolderUrl + pathSuffix;
    this.callback = callback;
  }

  /**
   * Frame variant: files come from /w-frames/, and pathSuffix stays null.
   */
  public FrameDownloadTask(Context context, int totalSize, String baseFolderUrl,
                           DownloadHolder.ProgressListener progressListener, DownloadHolder.ResultListener callback) {
    this.context = context;
    this.progressListener = progressListener;
    this.totalSize = totalSize;
    this.baseUrl = "https://" + baseFolderUrl + "/w-frames/";
    this.callback = callback;
  }

  @Override
	public void onPreExecute() {
    // Runs on the UI thread before the download; any failure here clears networkAvailable, so
    // doInBackground does nothing.
    frameDir = new File(context.getExternalFilesDir(null), "frames");

    if (frameDir == null) {
      networkAvailable = false;
      return;
    }
    // mkdir also returns false when the folder already exists, so only a non-directory stops the
    // task.
    if (!frameDir.mkdir()) {
      if (!frameDir.isDirectory()) {
        networkAvailable = false;
        return;
      }
    }

		ConnectivityManager connMgr = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			networkAvailable = true;
		} else {
			networkAvailable = false;
		}
	}

	@Override
	public Void doInBackground(String... urls) {
    // ***** MAKE THE CALL
		if(!networkAvailable)
		    return null;

		publishProgress(-1);
		try {
      // PARSE THE JSON ARRAY
			JSONArray array = new JSONArray(urls[0]);
			bytesDownloaded = 0;
			// Each entry is an array whose first element is a file name without suffix; for
			// example, [["heart"]] fetches heart_h.webp.
			for(int i=0; i < array.length(); i++) {
          String fileName = "";

          fileName = array.getJSONArray(i).getString(0);
					// ***** DOWNLOAD THE FRAME FILE
					for(int size = 0; size < 1; size++) {
						StringBuffer fname = new StringBuffer();
						fname.append(fileName);
            String suffix = null;
            if (size == 0) {
              suffix = "_h.webp";
            }
            if (size == 1) {
              suffix = "_h.webp";
            }
            if (size == 2) {
              suffix = "_h.webp";
            }
            fname.append(suffix);
						File file = new File(frameDir, fname.toString());
						// Rejects names that resolve outside frameDir, such as "../x", before
						// anything is deleted or written; the IOException ends the whole batch.
						if (!isInsideDir(frameDir, file)) {
							throw new IOException("Invalid frame file name: " + fileName);
						}
						// Any existing copy is removed before the download starts.
						if (file.exists()) {
							file.delete();
						}
            fname.insert(0, baseUrl);
            downloadFile(file, fname.toString());
						// Only files that downloadFile has returned from are listed for deletion
						// in onCancelled.
						downloadedFiles.add(file);
					}

          // A frame cut off by a cancel is not recorded, and the batch stops here.
          if (isCancelled()) break;
          // ***** RECORD THE ID OF THIS FRAME (frame variant only: FRAME_IDS holds numeric frame
          // ids, so sticker and background names stay out of it)
          if (pathSuffix == null) {
            SharedPreferences prefs = context.getSharedPreferences("Love Collage Video Editor", Context.MODE_PRIVATE);
            String frIdsStr = prefs.getString("FRAME_IDS", "");
            // Names are appended with a trailing comma and never de-duplicated, so "a," becomes
            // "a,b," and downloading a frame twice lists it twice.
            prefs.edit().putString("FRAME_IDS", frIdsStr + fileName + ",").apply();
          }
          // A finished file is complete, so onCancelled keeps it.
          downloadedFiles.clear();
			}
			// Published last; with a nonzero totalSize, onProgressUpdate turns it into 100.
			publishProgress(totalSize);
			downloaded = true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
  
  /**
   * Compares canonical paths, so ".." segments and symbolic links are resolved first; the added
   * separator keeps a sibling such as "frames2" from matching "frames".
   */
  private static boolean isInsideDir(File dir, File file) throws IOException {
    String base = dir.getCanonicalPath();
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  public final void downloadFile (File output, String strUrl) throws IOException {
    System.out.println ("DownloadFrameTask.downloadBitmap() - " +  strUrl);

    URL url = new URL (strUrl);
	  int buffSize = 1024;

    Log.i("FRAME_DOWNLOAD", "url= " + url.toString());


	  URLConnection uconn = url.openConnection();
	  uconn.setReadTimeout(30000);
	  uconn.connect();

	  // The bytes are read from uconn, so its read timeout ends a stalled download.
	  try (InputStream in = new BufferedInputStream(uconn.getInputStream());
	       OutputStream out = new FileOutputStream(output)) {

		  byte[] buffer = new byte[buffSize];//1kb
		  int n = 0;

		  // After cancellation the loop stops writing, and the partial file is still closed and
		  // returned normally.
		  while ((n = in.read (buffer)) != -1) {
			  if(! isCancelled()) {
				  // bytesDownloaded runs across all files, so progress counts total bytes, not bytes
				  // per file.
				  publishProgress (bytesDownloaded += n);
				  out.write (buffer, 0, n);
			  }
			  else
				  break;
		  }

		  out.flush ();
	  }

  }

	// Forwards the download progress, in percent, to the progress listener
	@Override
	public void onProgressUpdate(Integer... ints) {
		if(progressListener != null) {
			// Integer arithmetic: with totalSize 200, a value of 50 gives 25.
			int percent = 100 * ints[0] / totalSize;
			progressListener.onProgressUpdate(percent);
		}
	}

	@Override
	public void onCancelled(Void aVoid) {
    // Deletes the files of the frame the cancel cut off; recorded frames stay.
    for (File file : downloadedFiles) {
      if (file.exists()) {
        file.delete();
      }
    }
	}

	@Override
	public void onPostExecute(Void result) {
    frameDir = null;
    Runtime.getRuntime().gc();
		// Runs whether or not anything was downloaded, including when the network was unavailable.
		// A dialog that a rotation has destroyed meanwhile gets no message.
		if(callback != null && ((PromoBannerFragment) callback).isAdded()) {
			// *****SEND MESSAGE TO THE UI
			PromoBannerFragment fragment = (PromoBannerFragment) callback;
			fragment.applyBtn.setText(fragment.getResources().getString(android.R.string.ok));
			fragment.applyBtn.setTag(3);
			// A failed download (no network, a network error or a bad list) shows no finished
			// message; OK closes the dialog.
			if (!downloaded) return;
			MessageFragment messageFragment = new MessageFragment();
			FragmentManager fragmentManager = fragment.getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.banner_flo, messageFragment);
			transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
		}
	}
}
