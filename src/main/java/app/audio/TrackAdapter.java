/*
 * Adapts a list of TrackIndex.Track to RecyclerView rows inflated from fragment_audio_item,
 * showing each track's title and artist. Binding attaches a PlayClickListener to the whole row and
 * an ActionClickListener to its image button. Both read the holder's current track and call the
 * one shared listener.
 */
package app.audio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link app.audio.TrackIndex.Track}
 * and makes a call to the specified {@link AudioListFragment.TrackListener}.
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {

  /**
   * The list reference is stored as passed, so getItemCount and binding see later changes made to
   * that list.
   */
  public final List<TrackIndex.Track> tracks;
  public final AudioListFragment.TrackListener listener;

  public TrackAdapter(List<TrackIndex.Track> items, AudioListFragment.TrackListener listener) {
    tracks = items;
    this.listener = listener;
  }

  @Override
  public TrackViewHolder onCreateViewHolder(ViewGroup parent,
                           int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.fragment_audio_item, parent, false);
    return new TrackViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final TrackViewHolder holder, int position) {
    // Storing the track on the holder lets the click listeners, which read it at click time, act
    // on this position's track.
    holder.track = tracks.get(position);
    holder.titleView.setText(tracks.get(position).title);
    // A trailing space is appended; a null artist shows as the text null followed by a space.
    holder.artistView.setText(tracks.get(position).artist + " ");

    // New listener objects are made on every bind and replace those set for the holder's previous
    // position.
    holder.itemView.setOnClickListener(new PlayClickListener(this, holder));

    holder.playButton.setOnClickListener(new ActionClickListener(this, holder));
  }

  @Override
  public int getItemCount() {
    return tracks.size();
  }

  /**
   * Holds the views of one track row.
   */
  public class TrackViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView titleView;
    public final TextView artistView;
    public final ImageButton playButton;
    /**
     * Set in onBindViewHolder; null until the holder is first bound.
     */
    public TrackIndex.Track track;

    public TrackViewHolder(View view) {
      super(view);
      rootView = view;
      //title text view
      titleView = view.findViewById(R.id.titleText);
      //artist text view
      artistView = view.findViewById(R.id.artistText);
      //play button
      playButton = view.findViewById(R.id.imagePlayButton);
    }

    @Override
    public String toString() {
      return super.toString() + " '" + artistView.getText() + "'";
    }
  }
}
