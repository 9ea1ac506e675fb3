package app.billing.viewmodel;

import android.util.Log;

import d.p.n;
import d.p.v;
import d.p.w;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value stored through k reaches at most one registered observer, and only once.
 */
public class SingleLiveEvent<T> extends v<T> {
    private static final String TAG = "SingleLiveEvent";

    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 开始观察。每次设置值之后，观察者只被调用一次。（这里有个包裹类去控制了这些）
     * 当有多个观察者注册，只有一个会调用
     */
    @Override
    public void f(n owner, final w<? super T> observer) {
        if (e()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        //使用观察者包裹类
        super.f(owner, new w<T>() {
            @Override
            public void a(T t) {
                // Only the wrapper that flips pending from true to false forwards the value. The
                // others drop it.
                if (pending.compareAndSet(true, false)) {
                    observer.a(t);
                }
            }
        });
    }

    @Override
    public void k(T t) {
        // Raise the flag before super.k so a wrapper can claim the new value.
        pending.set(true);
        super.k(t);
    }
}
