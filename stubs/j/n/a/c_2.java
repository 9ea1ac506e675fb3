// Stands in for kotlin.jvm.functions.Function2 (obfuscated j.n.a.c_2); invoke calls d.
package j.n.a;

import kotlin.jvm.functions.Function2;

public interface c_2<P1, P2, R> extends Function2<P1, P2, R> {

    /** invoke(p1, p2) */
    Object d(Object p1, Object p2);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 p1, P2 p2) {
        return (R) d(p1, p2);
    }
}
