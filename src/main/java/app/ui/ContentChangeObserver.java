/*
 * Adapts a ContentObserver to a Kotlin one-argument function: each change notice, delivered
 * through the given Handler, is forwarded to the callback with its selfChange flag.
 */
package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentChangeObserver extends ContentObserver {
    public final Function1<Boolean, Unit> callback;

    public ContentChangeObserver(Function1<Boolean, Unit> callback, Handler handler) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.callback.invoke(selfChange);
    }
}
