package app.billing.viewmodel;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each value stored through setValue reaches at most one registered observer, and only once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    public final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * 开始观察。每次设置值之后，观察者只被调用一次。（这里有个包裹类去控制了这些）
     * 当有多个观察者注册，只有一个会调用
     */
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        //使用观察者包裹类
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Only the wrapper that flips pending from true to false forwards the value. The
                // others drop it.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Raise the flag before super.setValue so a wrapper can claim the new value.
        pending.set(true);
        super.setValue(t);
    }
}
