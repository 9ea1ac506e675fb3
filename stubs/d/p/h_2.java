// Stands in for androidx.lifecycle.Lifecycle (obfuscated d.p.h_2): addObserver and the event names; holds the real one.
package d.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class h_2 {

    public final Lifecycle lifecycle;

    public h_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /** addObserver(observer) */
    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    /** Lifecycle.Event, matched by name. */
    public enum a {
        ON_CREATE,
        ON_START,
        ON_DESTROY
    }
}
