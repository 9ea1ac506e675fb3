// Stands in for androidx.lifecycle.LifecycleOwner (obfuscated d.p.n).
package d.p;

import androidx.lifecycle.LifecycleOwner;

public interface n extends LifecycleOwner {
}
