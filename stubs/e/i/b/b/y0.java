package e.i.b.b;

/**
 * Stand-in for ExoPlayer's Player interface (obfuscated name y0); see g1.
 */
public interface y0 {

    /**
     * Stand-in for Player.EventListener: D(state) reports each playback state change
     * (1 idle, 3 ready, 4 ended).
     */
    interface a {
        void D(int state);
    }
}
