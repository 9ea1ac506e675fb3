package e.i.b.d.k;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Task under its obfuscated name, with its completion source
 * (not served): n isSuccessful, j getResult, b addOnCompleteListener, d addOnSuccessListener.
 * The stand-ins complete it with setResult or setException; listeners are called on the main
 * looper, those added later too.
 */
public class i_2<T> {

    private final List<Runnable> waiting = new ArrayList<>();

    private boolean complete;

    private T result;

    private Exception exception;

    public synchronized boolean n() {
        return complete && exception == null;
    }

    public synchronized T j() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public i_2<T> b(d_2<T> listener) {
        whenComplete(() -> listener.a(this));
        return this;
    }

    public i_2<T> d(OnSuccessListener<? super T> listener) {
        whenComplete(() -> {
            if (n()) {
                listener.onSuccess(j());
            }
        });
        return this;
    }

    public void setResult(T result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(T result, Exception exception) {
        List<Runnable> calls;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            calls = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable call : calls) {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }

    private void whenComplete(Runnable call) {
        synchronized (this) {
            if (!complete) {
                waiting.add(call);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(call);
    }
}
