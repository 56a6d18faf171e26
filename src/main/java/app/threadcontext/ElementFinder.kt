/*
 * Fold step that yields the first thread context element it meets. Once the accumulator holds one
 * it is kept, and other elements leave null.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ElementFinder : (Any?,  CoroutineContext.Element) -> ThreadContextElement<*>? {

    override fun invoke(acc: Any?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        return (acc as ThreadContextElement<*>?) ?: element as? ThreadContextElement<*>
    }

    companion object {

        @JvmField
        val FINDER = ElementFinder()
    }
}
