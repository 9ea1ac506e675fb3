// Stands in for androidx.fragment.app.FragmentViewLifecycleOwner (obfuscated d.m.b.v0); holds the real one.
package d.m.b;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import d.p.n;

public final class v0 implements n {

    public final LifecycleOwner owner;

    public v0(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
