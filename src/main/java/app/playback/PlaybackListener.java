/*
 * Callbacks for a seek to a given time and for a pause at a given time.
 */
package app.playback;

public interface PlaybackListener {
  void onPlaybackSeeked(long time);

  void onPlaybackPaused(long time);

}
