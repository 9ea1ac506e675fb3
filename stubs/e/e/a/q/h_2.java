// Stands in for com.bumptech.glide.request.RequestOptions (obfuscated e.e.a.q.h_2).
package e.e.a.q;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class h_2 {

    private h_2() {
    }

    /** diskCacheStrategyOf(strategy) */
    public static RequestOptions u(DiskCacheStrategy strategy) {
        return RequestOptions.diskCacheStrategyOf(strategy);
    }
}
