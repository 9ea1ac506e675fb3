package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Forwards every change, including the selfChange flag, to the callback on the given handler.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final j.n.a.b_2 callback;

    public ContentChangeObserver(j.n.a.b_2 callback, Handler handler) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.callback.c(selfChange);
    }
}
