// Stands in for androidx.lifecycle.ProcessLifecycleOwner (obfuscated d.p.y).
package d.p;

import androidx.lifecycle.ProcessLifecycleOwner;

public final class y {

    /** ProcessLifecycleOwner.get() */
    public static final y v = new y();

    /** Its lifecycle. */
    public final h_2 s = new h_2(ProcessLifecycleOwner.get().getLifecycle());

    private y() {
    }
}
