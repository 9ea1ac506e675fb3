package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates [Handler] instances, preferring asynchronous handlers where the platform offers them.
 */
object HandlerFactory {
    init {
        // Builds the main-thread holder once; any failure leaves it null.
        val mainThreadHandler: HandlerDispatcher? = try {
            // Wrapping the call in Result turns any Throwable, including reflection errors from
            // createHandler, into null instead of failing initialization of this object.
            Result.success(createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher())
        } catch (e: Throwable) {
            Result.failure(e)
        }.getOrNull()
    }

    /**
     * Creates a new [Handler] for [looper]. When [async] is set, `Handler.createAsync` is called on API 28+
     * and the hidden async constructor before that, both through reflection.
     */
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) android.os.Handler(looper) else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Reflection errors on this path are not caught here and reach the caller.
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                val constructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (e1: NoSuchMethodException) {
                    // If the three-argument constructor is absent, this falls back to an ordinary
                    // synchronous handler.
                    return Handler(looper)
                }
                // Arguments are the looper, no callback, and true for async.
                constructor.newInstance(looper, null, true)
            }
        }
    }
}
