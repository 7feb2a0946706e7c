/*
 * Checks how LifecycleEventAdapter forwards lifecycle events depending on what it wraps. Built
 * with a plain callback and 0, it passes on only ON_CREATE, as LifecycleCreateEvent. Built with a
 * ViewStateHolder and 2, it maps resume, pause and destroy onto the holder's callbacks, in the
 * order the events arrive.
 */
package app.home2

import account.edit.LifecycleCreateEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.listing.ViewStateHolder
import org.junit.Assert.assertEquals
import org.junit.Test

class LifecycleEventAdapterTest {
    private val owner = object : LifecycleOwner {
        // Each read builds a new registry that skips main-thread checks. The tests only hand this
        // owner to onStateChanged and never read its state.
        override val lifecycle: Lifecycle get() = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun createEventIsForwardedOnlyOnCreate() {
        val seen = mutableListOf<Any?>()
        val adapter = LifecycleEventAdapter({ e: Any? -> seen.add(e) }, 0)
        adapter.onStateChanged(owner, Lifecycle.Event.ON_START)
        // ON_START, sent first, must add nothing, so the list ends up holding just the single
        // create event.
        adapter.onStateChanged(owner, Lifecycle.Event.ON_CREATE)
        assertEquals(listOf<Any?>(LifecycleCreateEvent), seen)
    }

    @Test
    fun viewHolderGetsResumePauseAndDestroy() {
        val calls = mutableListOf<String>()
        // The holder's callbacks are passed in the order destroy, pause, resume. Each one records
        // its own name, so the assertion can check which callback ran and in what order, whatever
        // the constructor order is.
        val holder = ViewStateHolder(null, { calls.add("destroy") }, { calls.add("pause") }, { calls.add("resume") }, { _: Any? -> Unit })
        val adapter = LifecycleEventAdapter(holder, 2)
        // ON_STOP is sent between resume and pause but has no callback, so four events give three
        // calls.
        listOf(Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY)
            .forEach { adapter.onStateChanged(owner, it) }
        assertEquals(listOf("resume", "pause", "destroy"), calls)
    }
}
