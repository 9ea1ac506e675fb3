// Stands in for androidx.lifecycle.ViewModelProvider (obfuscated d.p.f0).
package d.p;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class f0 extends ViewModelProvider {

    public f0(ViewModelStoreOwner owner) {
        super(owner);
    }

    /** get(modelClass) */
    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
