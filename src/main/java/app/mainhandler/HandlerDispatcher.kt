/*
 * Coroutine dispatcher that forwards both decisions, whether to dispatch and how, to one
 * dispatcher built from the handler at construction.
 */
package app.mainhandler

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs coroutines on the handler's thread. With invokeImmediately, code already on that thread runs
 * at once instead of being posted.
 */
class HandlerDispatcher(handler: Handler, name: String?, invokeImmediately: Boolean) : CoroutineDispatcher() {
    /**
     * The immediate variant reports that no dispatch is needed when the caller is already on the
     * handler's looper, so the block runs in place.
     */
    private val dispatcher = handler.asCoroutineDispatcher(name).let { if (invokeImmediately) it.immediate else it }

    override fun isDispatchNeeded(context: CoroutineContext) = dispatcher.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
