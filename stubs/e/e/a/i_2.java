// Stands in for com.bumptech.glide.RequestManager (obfuscated e.e.a.i_2); holds the real one.
package e.e.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class i_2 {

    public final RequestManager manager;

    public i_2(RequestManager manager) {
        this.manager = manager;
    }

    /** asDrawable() */
    public RequestBuilder<Drawable> i() {
        return manager.asDrawable();
    }
}
