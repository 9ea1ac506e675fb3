// Stands in for the merged Kotlin helpers under obfuscated e.i.b.e.a: kotlinx BuildersKt.launch$default and kotlin ResultKt.throwOnFailure.
package e.i.b.e;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class a {

    private a() {
    }

    /**
     * launch$default: scope.launch(context, start, block), where bit 1 of mask leaves context and
     * bit 2 leaves start at its default (javac cannot call the synthetic method itself).
     */
    @SuppressWarnings("unchecked")
    public static Job d0(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                         Function2 block, int mask, Object unused) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    /** Result.throwOnFailure() */
    public static void E0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
