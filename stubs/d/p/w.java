// Stands in for androidx.lifecycle.Observer (obfuscated d.p.w); onChanged calls a.
package d.p;

import androidx.lifecycle.Observer;

public interface w<T> extends Observer<T> {

    /** onChanged(value) */
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
