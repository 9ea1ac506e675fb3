// Stands in for com.bumptech.glide.Glide (obfuscated e.e.a.b_2).
package e.e.a;

import android.content.Context;

import com.bumptech.glide.Glide;

import e.e.a.n.p;

public final class b_2 {

    /** getRequestManagerRetriever() */
    public final p s;

    private b_2(Glide glide) {
        s = new p(glide.getRequestManagerRetriever());
    }

    /** Glide.get(context) */
    public static b_2 b(Context context) {
        return new b_2(Glide.get(context));
    }

    /** The retriever of Glide.get(context) (Glide's getRetriever). */
    public static p c(Context context) {
        return b(context).s;
    }

    /** Glide.with(context) */
    public static i_2 e(Context context) {
        return new i_2(Glide.with(context));
    }
}
