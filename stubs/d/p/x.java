// Stands in for androidx.lifecycle.OnLifecycleEvent (obfuscated d.p.x); d.p.m_2 calls the methods it marks.
package d.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface x {

    h_2.a value();
}
