// Stands in for androidx.core.view.OnApplyWindowInsetsListener (obfuscated d.i.j.k_2); onApplyWindowInsets calls a.
package d.i.j;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface k_2 extends OnApplyWindowInsetsListener {

    /** onApplyWindowInsets(view, insets) */
    z a(View view, z insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return a(view, new z(insets));
    }
}
