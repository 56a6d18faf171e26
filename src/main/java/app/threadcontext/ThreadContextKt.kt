/*
 * Saves and restores the thread-local state of a context's thread context elements. Update returns
 * a token: ZERO when there is nothing to do, a ThreadState for several elements, or the lone
 * element's own old value. Restore dispatches on that same token.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val ZERO = Symbol("ZERO")

fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val countOrElement = oldState ?: countThreadElements()
    return when {
        // No thread context elements in this context: nothing to update
        countOrElement === 0 -> ZERO
        countOrElement is Int -> fold(ThreadState(this, countOrElement), ContextUpdater.UPDATE_CONTEXT)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

fun CoroutineContext.countThreadElements(): Any = fold(0, ElementCounter.COUNTER)!!

fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === ZERO) return
    if (oldState is ThreadState) {
        oldState.index = 0
        fold(oldState, ContextUpdater.RESTORE_CONTEXT)
    } else {
        val elementObj = fold(null, ElementFinder.FINDER) as ThreadContextElement<Any?>
        elementObj.restoreThreadContext(this, oldState)
    }

}
