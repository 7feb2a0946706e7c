package app.core

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf

// A required field's text handler: the caller's callback gets every text, and a blank one is
// marked as required.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavActionHandlerTest {
    // The snapshot writes' apply notice, queued on the main looper, is run before the test ends.
    @After fun applyStateWrites() = shadowOf(Looper.getMainLooper()).idle()
    @Test
    fun requiredFieldLeftBlankIsReported() {
        val typed = mutableListOf<String>()
        val error = mutableStateOf<Any?>(null)
        val handler = NavActionHandler({ text: String -> typed += text }, "Name", true, ApplicationProvider.getApplicationContext<Application>(), error, 1)

        handler(" ")
        assertEquals("Name is required", error.value)
        handler("Sara")
        assertEquals(listOf(" ", "Sara"), typed)
        assertEquals(null, error.value)
    }
}
