package e.i.b.b;

/**
 * Stand-in for ExoPlayer's BasePlayer (obfuscated name a0); see g1.
 */
public abstract class a0 implements y0 {

    /** seekTo(positionMs) in the current window. */
    public final void b(long positionMs) {
        n(o0(), positionMs);
    }

    /** seekTo(windowIndex, positionMs). */
    public abstract void n(int windowIndex, long positionMs);

    /** getCurrentWindowIndex(). */
    public abstract int o0();
}
