/*
 * Builds the list of audio tracks from the device media store and shows it in a RecyclerView.
 * onAttach takes the host context as the TrackListener, and onCreateView passes it to
 * TrackAdapter, so row clicks and the close button report back to the host; onDetach drops it.
 * onCreateView queries the external audio collection and wraps each row in a
 * TrackLoader.ScannedTrack. Those with a usable name then become TrackIndex.Track entries, which
 * feed the adapter.
 */
package app.audio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link TrackListener}
 * interface.
 */
public class AudioListFragment extends Fragment {

  private static final String ARG_COLUMN_COUNT = "column-count";
  public TrackListener trackListener;

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public AudioListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      int mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_audio_item_list, container, false);

    final View list = view.findViewById(R.id.list);

    TrackIndex trackIndex = new TrackIndex();
    Context context = list.getContext();
    TrackLoader trackLoader = new TrackLoader();
    Uri allSongsUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    final String _ID = MediaStore.Audio.AudioColumns._ID;
    final String DISPLAY_NAME = MediaStore.Audio.AudioColumns.DISPLAY_NAME;
    final String DURATION = MediaStore.Audio.AudioColumns.DURATION;
    final String SIZE = MediaStore.Audio.AudioColumns.SIZE;
    final String ARTIST = MediaStore.Audio.AudioColumns.ARTIST;
    final String TITLE = MediaStore.Audio.AudioColumns.TITLE;
    final String PATH = MediaStore.Audio.Media.DATA;

    String[] projection = new String[]{_ID, DISPLAY_NAME, DURATION, SIZE, ARTIST, TITLE, PATH};
    Uri uri = allSongsUri;

    ArrayList<TrackLoader.ScannedTrack> tracksScanned = new ArrayList<TrackLoader.ScannedTrack>();

    Cursor cursor = null;

    // Selection, arguments and sort order are all null, so every external audio row comes back in
    // the provider's default order; the query runs synchronously inside onCreateView.
    cursor = context.getContentResolver().query
        (uri, projection, null, null, null);

    // A null cursor or an empty result skips the loop and leaves the list empty.
    if (cursor != null && cursor.moveToFirst()) {
      do {
        // Column indexes are looked up again for every row; getColumnIndexOrThrow throws if a
        // projected column is absent.
        int m_nIdColIdx = cursor.getColumnIndexOrThrow(_ID);
        int m_nDisplayNameColIdx = cursor.getColumnIndexOrThrow(DISPLAY_NAME);
        int m_nDurationColIdx = cursor.getColumnIndexOrThrow(DURATION);
        int m_nSizeColIdx = cursor.getColumnIndexOrThrow(SIZE);
        int m_nArtistColIdx = cursor.getColumnIndexOrThrow(ARTIST);
        int m_nTitleColIdx = cursor.getColumnIndexOrThrow(TITLE);

        // DATA is in the projection, so getColumnIndex finds it; the stored file path is parsed as
        // a Uri and also logged.
        int colIdx = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        Uri audioUri = Uri.parse(cursor.getString(colIdx));
        Log.e("audio path", audioUri.toString());

        // Duration and size are read as ints, but ScannedTrack keeps only the uri, display name
        // and artist.
        tracksScanned.add(trackLoader.new ScannedTrack(
            audioUri,
            cursor.getString(m_nDisplayNameColIdx),
            cursor.getInt(m_nDurationColIdx),
            cursor.getInt(m_nSizeColIdx),
            cursor.getString(m_nArtistColIdx),
            cursor.getString(m_nTitleColIdx)));
      } while (cursor.moveToNext());
    }

    if (cursor != null) {
      cursor.close();
    }

    trackIndex.tracks.clear();

    for (TrackLoader.ScannedTrack scannedTrack : tracksScanned) {

      // Rows whose display name is null or empty are dropped, and so are names ending in lowercase
      // .ac3; endsWith is case sensitive, so song.AC3 would be kept.
      if (scannedTrack.displayName != null && scannedTrack.displayName.length() > 0) {
        if (scannedTrack.displayName.endsWith(".ac3")) {
          continue;
        }
        // The display name serves as both path and title, and the album argument is the fixed
        // string local.
        TrackIndex.Track trackCue = trackIndex.new
            Track(scannedTrack.displayName, scannedTrack.displayName,
            scannedTrack.artist, "local", scannedTrack.uri);

        trackIndex.tracks.add(trackCue);
        // tracksByPath is keyed by display name, so two files with the same name both stay in
        // tracks but only the later one stays in the map.
        trackIndex.tracksByPath.put(trackCue.path, trackCue);
      }
    }


    // The cast needs R.id.list in fragment_audio_item_list to be a RecyclerView, otherwise a
    // ClassCastException is thrown; the adapter is then given the tracks list itself and the
    // listener from onAttach.
    RecyclerView mRecyclerView = (RecyclerView) list;


    // Set the layout manager
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

    // Set the adapter
    mRecyclerView.setAdapter(
        new TrackAdapter(trackIndex.tracks, trackListener)
    );

    // The close button hands control back to the host through onClose; trackListener was set in
    // onAttach, which runs before onCreateView.
    View closeBtn = view.findViewById(R.id.closeButtonFragmentMusic);
    closeBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        trackListener.onClose();
      }
    });

    return view;
  }


  @Override
  public void onDetach() {
    // Releases the listener reference taken in onAttach.
    super.onDetach();
    trackListener = null;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement TrackListener makes attaching fail with a RuntimeException.
    if (context instanceof TrackListener) {
      trackListener = (TrackListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnListFragmentInteractionListener");
    }
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity.
   */
  public interface TrackListener {
    /**
     * Called from a row's image button, with the bound track and that button.
     */
    void onTrackMenu(TrackIndex.Track item, ImageButton playBtn);

    /**
     * Called when the rest of a row is clicked.
     */
    void onTrackPlay(TrackIndex.Track item);

    /**
     * Called from the fragment's close button.
     */
    void onClose();
  }
}
