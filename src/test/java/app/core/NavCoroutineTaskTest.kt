package app.core

import android.os.Looper
import brarotia.brarotia_egypt.MainActivity
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState
import androidx.lifecycle.viewModelScope
import app.dto.UserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Kind 3: a user signed in after the start has the push token synced again for their id
// (MainActivity's messagingEvents collector takes it).
// Kind 2, run at every start: the first start after the mark is cleared logs first_open, and it
// stores the mark, so the next start logs nothing.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavCoroutineTaskTest {
    @get:Rule val fresh = FreshAppState()
    private fun firstOpens() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("Event first_open ") }

    // Starts MainActivity, lets its start tasks run (until [done], at most ten seconds, or else two
    // seconds), and closes it.
    private fun start(done: (() -> Boolean)? = null, after: (MainActivity) -> Unit = {}) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val end = System.currentTimeMillis() + if (done == null) 2_000 else 10_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); if (done?.invoke() == true) break; Thread.sleep(20) }
        after(controller.get())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstOpenIsLoggedOnce() {
        // The first start may have stored the mark already: it is removed.
        // The edit runs off the main thread, whose looper is idled meanwhile for what it posts there.
        start(after = { activity ->
            val edit = thread { runBlocking { activity.getViewModel().preferenceManager.edit { it.remove(AppPreferences.firstOpenRecordedKey) } } }
            val end = System.currentTimeMillis() + 10_000
            while (edit.isAlive && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        })
        ShadowLog.reset()
        start(done = { firstOpens() > 0 })
        start()
        assertEquals(1, firstOpens())
    }

    @Test
    fun aSignedInUserHasThePushTokenSyncedAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val viewModel = controller.get().getViewModel()
        val events = mutableListOf<MessagingEvent>()
        viewModel.viewModelScope.launch { viewModel.messagingEvents.collect { events += it } }
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        // The start clears the stored user (then raises the session flag): the user signs in after it.
        idleUntil { viewModel.sessionState.value }
        CoroutineScope(Dispatchers.IO).launch { viewModel.preferenceManager.saveUser(UserData(id = 5, name = "Mona", accessToken = "tok-5")) }
        idleUntil { events.isNotEmpty() }
        assertEquals(listOf<MessagingEvent>(MessagingEvent.ResetMessagingToken("5")), events)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
