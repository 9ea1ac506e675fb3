/*
 * Player event listener on the video screen. When D reports state 4, it calls b(0) on the main
 * player and p(true) on both the main and the secondary player; any other state is ignored.
 */
package app.ui;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import e.i.b.b.g1;
import e.i.b.b.y0;

public final class PlayerStateListener implements y0.a {
   public final VideoMainActivity activity;

   @Override
   public void D(int state) {
      // on state 4, rewind the main player and keep both players playing
      if (state == 4) {
         // The same mainPlayer field is read here as an a0 and below as a g1.
         e.i.b.b.a0 seekablePlayer = this.activity.mainPlayer;
         if (seekablePlayer != null) {
            seekablePlayer.b(0L);
         }

         g1 player = this.activity.mainPlayer;
         if (player != null) {
            player.p(true);
         }

         player = this.activity.secondaryPlayer;
         if (player != null) {
            player.p(true);
         }
      }

   }

   public PlayerStateListener(VideoMainActivity activity) {
      this.activity = activity;
   }
}
