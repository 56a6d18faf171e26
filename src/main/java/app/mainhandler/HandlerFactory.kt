/*
 * Creates Android handlers, optionally asynchronous so their messages skip synchronization
 * barriers, and picks how to build them by API level. A shared main-looper dispatcher is built
 * once when the object initializes.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper

object HandlerFactory {
    /**
     * Any exception here leaves this null instead of failing object initialization.
     */
    private val APP = runCatching {
        HandlerDispatcher(
            createHandler(
                Looper.getMainLooper(),
                async = true
            ),
            null,
            false
        )
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            // API 28 and later have createAsync. Older levels reflect the hidden async constructor
            // and fall back to a plain handler if it is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}
