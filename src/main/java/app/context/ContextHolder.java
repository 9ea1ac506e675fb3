/*
 * Holds a static instance and a weak Context reference, whose get() may return null once the
 * Context is collected.
 */
package app.context;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {

    /*  FIELDS
     *********************/
    public static ContextHolder instance;

    public WeakReference<Context> contextRef;
}
