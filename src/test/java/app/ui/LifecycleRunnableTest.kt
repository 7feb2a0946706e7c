/*
 * Checks that disposing a LifecycleRunnable removes its observer from the registry: an observer
 * that heard ON_CREATE must not hear the ON_START sent after dispose().
 */
package app.ui

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The effects' dispose actions detach what their effect attached.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LifecycleRunnableTest {
    @Test
    fun aRemovedObserverNoLongerHearsEvents() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the registry's main-thread check, so the test thread can send
            // events directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val events = mutableListOf<Lifecycle.Event>()
        val observer = LifecycleEventObserver { _, event -> events += event }
        owner.registry.addObserver(observer)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        // dispose() is called without any composition around it, on the same registry and observer
        // that were registered above.
        LifecycleRunnable(3, owner.registry, observer).dispose()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        // Had the observer stayed registered, ON_START would follow ON_CREATE in this list.
        assertEquals(listOf(Lifecycle.Event.ON_CREATE), events)
    }
}
