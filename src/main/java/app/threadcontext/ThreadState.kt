/*
 * Holds an array of saved values and a cursor into it, sized at construction to n slots.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext

/**
 * The saved values of a context's thread context elements, one slot an element, in fold order.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField var index = 0
}
