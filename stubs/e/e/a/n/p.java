// Stands in for com.bumptech.glide.manager.RequestManagerRetriever (obfuscated e.e.a.n.p); holds the real one.
package e.e.a.n;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.RequestManagerRetriever;

import d.m.b.b0;
import e.e.a.i_2;

public final class p {

    public final RequestManagerRetriever retriever;

    /** The frame waiter of later Glide versions; 4.11 has none, so registering does nothing. */
    public final FrameWaiter s = new FrameWaiter();

    public p(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    /** get(Activity) */
    public i_2 b(Activity activity) {
        return new i_2(retriever.get(activity));
    }

    /** get(Context) */
    public i_2 c(Context context) {
        return new i_2(retriever.get(context));
    }

    /**
     * supportFragmentGet(context, childFragmentManager, fragment, visible), which is private; the
     * public get(fragment) computes the same arguments from the fragment.
     */
    public i_2 h(Context context, b0 childFragmentManager, Fragment fragment, boolean visible) {
        return new i_2(retriever.get(fragment));
    }

    public static final class FrameWaiter {

        /** registerSelf(activity) */
        public void a(Activity activity) {
        }
    }
}
