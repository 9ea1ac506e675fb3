/*
 * Forwards a click on a track row's button to the adapter's listener as a menu request.
 */
package app.audio;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
  public final TrackAdapter adapter;
  public final TrackAdapter.TrackViewHolder holder;

  @Override
  public final void onClick(View v) {
    // Reads holder.track at click time, so it reports the track the holder was last bound to.
    adapter.listener.onTrackMenu(this.holder.track, this.holder.playButton);
  }

  public ActionClickListener(TrackAdapter adapter, TrackAdapter.TrackViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
}
