// Stands in for kotlin.jvm.functions.Function1 (obfuscated j.n.a.b_2); invoke calls c.
package j.n.a;

import kotlin.jvm.functions.Function1;

public interface b_2<P1, R> extends Function1<P1, R> {

    /** invoke(p1) */
    Object c(Object p1);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 p1) {
        return (R) c(p1);
    }
}
