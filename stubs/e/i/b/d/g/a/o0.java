package e.i.b.d.g.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' internal flags (obfuscated o0, not served). Every flag reads
 * its default; a3 (initialization runs) is on.
 */
public final class o0 {

    public static final e0<Boolean> a3 = new e0<>(true);

    /** Loads the flags; there is no flag server. */
    public static void a(Context context) {
    }

    /** Reads a flag. */
    public <T> T a(e0<T> flag) {
        return flag.defaultValue;
    }
}
