/*
 * Implements PlaybackListener by forwarding each seek or pause call to a primary g1 and, when it
 * is set, a secondary g1. The button and context passed to the constructor are not kept.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import e.i.b.b.g1;

public class SyncedPlayers implements PlaybackListener {

  public g1 primaryPlayer;
  public g1 secondaryPlayer;

  public SyncedPlayers(g1 primaryPlayer, g1 secondaryPlayer, ImageView playBtn, Context context) {
    this.primaryPlayer = primaryPlayer;
    this.secondaryPlayer = secondaryPlayer;
  }

  @SuppressLint("UseCompatLoadingForDrawables")
  @Override
  public void onPlaybackSeeked(long time) {
    // Both players get n with their own o0() result and the same time before either gets p(true).
    primaryPlayer.n(primaryPlayer.o0(), time);
    // secondaryPlayer may be null; every call on it is guarded.
    if (secondaryPlayer != null) {
      secondaryPlayer.n(secondaryPlayer.o0(), time);
    }
    primaryPlayer.p(true);
    if (secondaryPlayer != null) {
      secondaryPlayer.p(true);
    }
  }


  @SuppressLint("UseCompatLoadingForDrawables")
  @Override
  public void onPlaybackPaused(long time) {
    // Pause playback.
    primaryPlayer.f0();
    // f0 is called on the primary only, then both get p(false); the time argument is not used.
    primaryPlayer.p(false);
    if (secondaryPlayer != null) {
      secondaryPlayer.p(false);
    }
  }
}
