// Stands in for kotlin.coroutines.jvm.internal.DebugMetadata (obfuscated j.l.j.a.e_2).
package j.l.j.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface e_2 {

    String c();

    String f();

    int[] l();

    String m();
}
