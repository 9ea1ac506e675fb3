// Stands in for androidx.lifecycle.LifecycleObserver (obfuscated d.p.m_2); each event calls the public methods marked with d.p.x for it.
package d.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public interface m_2 extends LifecycleEventObserver {

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        for (Method method : getClass().getMethods()) {
            x marker = method.getAnnotation(x.class);
            if (marker != null && marker.value().name().equals(event.name())) {
                try {
                    method.invoke(this);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
