package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Yields 0 for no thread context elements, the element itself if it is the only one, else their count.
class ElementCounter : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return acc
        // An element accumulator means one was already seen, so it counts as 1. Three elements
        // give 0, then the element, then 2, then 3.
        val count = acc as? Int ?: 1
        return if (count == 0) element else count + 1
    }

    companion object {
        @JvmField
        val COUNTER = ElementCounter()
    }
}
