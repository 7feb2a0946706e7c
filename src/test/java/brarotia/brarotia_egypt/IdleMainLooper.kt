package brarotia.brarotia_egypt

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

// What a test that writes Compose snapshot state leaves behind: once a Compose screen has run in
// the sandbox, each such write posts Compose's apply notice to the main looper. Robolectric drops
// what is still queued there when the test ends, and Compose's main dispatcher (a static that
// outlives the test), still marked as having posted its run, never posts again: no later test in
// the sandbox recomposes. The main looper is run after each test (after its own @After), so the
// notice goes through.
class IdleMainLooper : ExternalResource() {
    override fun after() = shadowOf(Looper.getMainLooper()).idle()
}
