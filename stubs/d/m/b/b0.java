// Stands in for androidx.fragment.app.FragmentManager (obfuscated d.m.b.b0); holds the real one.
package d.m.b;

import androidx.fragment.app.FragmentManager;

public final class b0 {

    public final FragmentManager manager;

    public b0(FragmentManager manager) {
        this.manager = manager;
    }
}
