// Stands in for kotlinx.coroutines.CoroutineScope (obfuscated b.a.t).
package b.a;

import kotlinx.coroutines.CoroutineScope;

public interface t extends CoroutineScope {
}
