// Stands in for androidx.core.view.ViewCompat (obfuscated d.i.j.o).
package d.i.j;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class o {

    private o() {
    }

    /** ViewCompat.dispatchApplyWindowInsets(view, insets) */
    public static z c(View view, z insets) {
        return new z(ViewCompat.dispatchApplyWindowInsets(view, insets));
    }

    /** ViewCompat.onApplyWindowInsets(view, insets) */
    public static z k(View view, z insets) {
        return new z(ViewCompat.onApplyWindowInsets(view, insets));
    }
}
