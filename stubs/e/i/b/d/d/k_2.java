package e.i.b.d.d;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import e.i.b.d.k.i_2;

/**
 * Stand-in for Google Play services' static helpers merged under one obfuscated name (not
 * served): Google Mobile Ads' log calls (h3, T2, b3), Preconditions (f checkArgument,
 * p checkNotNull) and Tasks.call (d).
 */
public final class k_2 {

    private static final String TAG = "Ads";

    private k_2() {
    }

    public static void h3(String message) {
        Log.i(TAG, message);
    }

    public static void T2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void b3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void f(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static <T> T p(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Runs the callable on the executor; the task completes with its result or its exception. */
    public static <T> i_2<T> d(Executor executor, Callable<T> callable) {
        i_2<T> task = new i_2<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
