// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (obfuscated j.l.j.a.h_2); its create and invokeSuspend call a and f.
package j.l.j.a;

import j.j_2;
import j.l.d_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements d_2<Object> {

    public h_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    /** create(value, completion) */
    public abstract d_2<j_2> a(Object value, d_2<?> completion);

    /** invokeSuspend(result) */
    public abstract Object f(Object result);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        d_2<?> next = completion instanceof d_2 ? (d_2<?>) completion : new Completion<>(completion);
        return (Continuation) a(value, next);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return f(result);
    }

    /** A continuation of the coroutine library seen under the obfuscated type. */
    private static final class Completion<T> implements d_2<T> {

        private final Continuation<T> continuation;

        Completion(Continuation<T> continuation) {
            this.continuation = continuation;
        }

        @Override
        public CoroutineContext getContext() {
            return continuation.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            continuation.resumeWith(result);
        }
    }
}
