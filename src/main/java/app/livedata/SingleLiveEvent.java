package app.livedata;

import android.util.Log;

import d.p.n;
import d.p.v;
import d.p.w;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value passed to k is forwarded to at most one observer, because the wrapper clears pending
 * when it forwards.
 */
public class SingleLiveEvent<T> extends v<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(n owner, final w<? super T> observer) {
        // This only logs a warning, and the observer is still registered.
        if (e()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.f(owner, new w<T>() {
            @Override
            public void a(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void k(T t) {
        // Raise the flag before passing t to super.k so the wrapper can consume it.
        pending.set(true);
        super.k(t);
    }
}
