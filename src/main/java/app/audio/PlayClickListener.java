/*
 * Forwards a click on a whole track row to the adapter's listener as a play request for that row's
 * track.
 */
package app.audio;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {
  public final TrackAdapter adapter;
  public final TrackAdapter.TrackViewHolder holder;

  @Override
  public final void onClick(View v) {
    // holder.track is read when clicked, so it follows any rebinding of the holder.
    adapter.listener.onTrackPlay(this.holder.track);
  }

  public PlayClickListener(TrackAdapter adapter, TrackAdapter.TrackViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
