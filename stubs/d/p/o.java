// Stands in for androidx.lifecycle.LifecycleOwnerKt (obfuscated d.p.o).
package d.p;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class o {

    private o() {
    }

    /** owner.lifecycleScope */
    public static LifecycleCoroutineScope a(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
