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

// Kind 2, run at every start: the first start after the mark is cleared logs first_open, and it
// stores the mark, so the next start logs nothing.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavCoroutineTaskTest {
    private fun firstOpens() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("Event first_open ") }

    // Starts MainActivity, lets its start tasks run (until [done] or two seconds), and closes it.
    private fun start(done: () -> Boolean = { false }, after: (MainActivity) -> Unit = {}) {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        for (step in 1..100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) break; Thread.sleep(20) }
        after(controller.get())
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstOpenIsLoggedOnce() {
        // The app's preferences outlive a test in this sandbox: the mark may be stored already.
        // The edit runs off the main thread, whose looper is idled meanwhile for what it posts there.
        start(after = { activity ->
            val edit = thread { runBlocking { activity.getViewModel().preferenceManager.edit { it.remove(AppPreferences.firstOpenRecordedKey) } } }
            while (edit.isAlive) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        })
        ShadowLog.reset()
        start(done = { firstOpens() > 0 })
        start()
        assertEquals(1, firstOpens())
    }
}
