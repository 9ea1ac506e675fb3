// Stands in for kotlinx.coroutines.Dispatchers (obfuscated b.a.y).
package b.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class y {

    /** Dispatchers.IO */
    public static final CoroutineDispatcher b_4 = Dispatchers.getIO();

    private y() {
    }
}
