// Stands in for kotlin.jvm.internal.Lambda (obfuscated j.n.b.f_2).
package j.n.b;

import kotlin.jvm.internal.Lambda;

public abstract class f_2<R> extends Lambda<R> {

    public f_2(int arity) {
        super(arity);
    }
}
