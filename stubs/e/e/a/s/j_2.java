// Stands in for com.bumptech.glide.util.Util (obfuscated e.e.a.s.j_2).
package e.e.a.s;

import com.bumptech.glide.util.Util;

public final class j_2 {

    private j_2() {
    }

    /** isOnBackgroundThread() */
    public static boolean h() {
        return Util.isOnBackgroundThread();
    }
}
