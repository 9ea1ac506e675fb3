// Stands in for kotlin.coroutines.Continuation (obfuscated j.l.d_2).
package j.l;

import kotlin.coroutines.Continuation;

public interface d_2<T> extends Continuation<T> {
}
