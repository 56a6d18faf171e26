/*
 * Tests two runtime pieces. The first is HandlerFactory, which builds Handlers on a given looper,
 * asynchronous or not, and holds an APP dispatcher. The second is the thread-context helpers,
 * which put the ThreadLocal values carried by a coroutine context onto the current thread and
 * later put the old ones back. roundTrip applies a context, reads both ThreadLocals, restores, and
 * reads them again, so each result lists the values inside and then the values after restoring.
 */
package com.example.simpledays

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.mainhandler.HandlerFactory
import app.threadcontext.ZERO
import app.threadcontext.countThreadElements
import app.threadcontext.restoreThreadContext
import app.threadcontext.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric supplies working loopers, with the main looper running posted work only when idled.
 */
@RunWith(RobolectricTestRunner::class)
class HandlerAndThreadContextTest {
    private val first = ThreadLocal<String>()
    private val second = ThreadLocal<String>()

    @Test
    fun createHandlerGivesAnAsyncHandlerOnTheLooperOrAPlainOne() {
        val thread = HandlerThread("worker").apply { start() }
        val async = HandlerFactory.createHandler(thread.looper, true)
        val plain = HandlerFactory.createHandler(thread.looper, false)
        assertSame(thread.looper, async.looper)
        // The asynchronous flag is read from Handler's mAsynchronous field by reflection.
        assertTrue(ReflectionHelpers.getField<Boolean>(async, "mAsynchronous"))
        assertFalse(ReflectionHelpers.getField<Boolean>(plain, "mAsynchronous"))
        // Quitting ends the worker thread so it does not outlive the test.
        thread.quit()
    }

    @Test
    fun appDispatcherRunsCoroutinesOnTheMainLooper() {
        // APP is read by reflection from the HandlerFactory object.
        val app = ReflectionHelpers.getField<CoroutineDispatcher>(HandlerFactory, "APP")
        var ranOn: Looper? = null
        CoroutineScope(app).launch { ranOn = Looper.myLooper() }
        // Still null after launch: the dispatcher posts to the main looper instead of running the
        // block in place, and the block runs only when the looper is idled.
        assertNull(ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn)
    }

    private fun roundTrip(context: CoroutineContext): List<String?> {
        // Passing null lets the helper count the elements itself. The returned state is what
        // restore needs.
        val state = context.updateThreadContext(null)
        val inside = listOf(first.get(), second.get())
        context.restoreThreadContext(state)
        return inside + listOf(first.get(), second.get())
    }

    @Test
    fun threadContextWithNoElementChangesNothing() {
        first.set("before")
        assertEquals(0, EmptyCoroutineContext.countThreadElements())
        // A context with no thread element yields ZERO, and restoring it leaves the ThreadLocal
        // untouched.
        assertSame(ZERO, CoroutineName("name").updateThreadContext(null))
        assertEquals(listOf("before", null, "before", null), roundTrip(CoroutineName("name")))
    }

    @Test
    fun threadContextWithOneElementSetsAndRestoresIt() {
        first.set("before")
        val element = first.asContextElement("inside")
        // With exactly one element the count comes back as that element itself, not a number;
        // CoroutineName is not counted.
        assertSame(element, (CoroutineName("name") + element).countThreadElements())
        assertEquals(listOf("inside", null, "before", null), roundTrip(CoroutineName("name") + element))
    }

    @Test
    fun threadContextWithSeveralElementsSetsAndRestoresEach() {
        first.set("before")
        second.set("second before")
        val context = first.asContextElement("inside") + CoroutineName("name") + second.asContextElement("second inside")
        // Two elements give the plain count 2, and each is set and then restored to its own
        // earlier value.
        assertEquals(2, context.countThreadElements())
        assertEquals(listOf("inside", "second inside", "before", "second before"), roundTrip(context))
    }
}
