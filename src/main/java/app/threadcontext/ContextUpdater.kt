/*
 * Folded over a coroutine context to save or restore the thread-local state of each thread context
 * element, using a shared ThreadState whose index acts as a cursor. The update fold stores each
 * element's returned old value in turn. The restore fold starts at index 0 and hands the values
 * back in that same order.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Mode 0 restores the saved state of each element, otherwise the updated state is saved.
class ContextUpdater(@JvmField val mode: Int) : (Any?, CoroutineContext.Element) -> Any {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any {
        val state = acc as ThreadState
        if(this.mode == 0){
            if (element is ThreadContextElement<*>) {
                (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.values[state.index++])
            }
        }else{
            if (element is ThreadContextElement<*>) {
                state.values[state.index++] = element.updateThreadContext(state.context)
            }
        }
        return state
    }

    companion object {
        @JvmField
        val RESTORE_CONTEXT = ContextUpdater(0)
        @JvmField
        val UPDATE_CONTEXT = ContextUpdater(1)
    }
}
