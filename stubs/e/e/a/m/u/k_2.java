// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy (obfuscated e.e.a.m.u.k_2).
package e.e.a.m.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k_2 {

    /** DiskCacheStrategy.NONE */
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;

    private k_2() {
    }
}
