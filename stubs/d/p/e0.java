// Stands in for androidx.lifecycle.ViewModel (obfuscated d.p.e0); onCleared calls b.
package d.p;

import androidx.lifecycle.ViewModel;

public abstract class e0 extends ViewModel {

    @Override
    protected void onCleared() {
        b();
    }

    /** onCleared() */
    protected void b() {
        super.onCleared();
    }
}
