package crashhandler

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// A crash on one of the SDK's threads is recorded once for the registered instance, and every crash
// still reaches the handler that was there before.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun sdkThreadCrashIsRecordedOnceAndPassedOn() {
        val sdkInstance = CoreComponents(InstanceInfo("crash", false), SdkConfig("crash"))
        InstanceRegistry.register(sdkInstance)
        val passedOn = mutableListOf<Throwable>()
        val handler = CrashHandler(context) { _, e -> passedOn.add(e) }
        val crash = IllegalStateException("boom")

        handler.uncaughtException(Thread("MoEngage_worker"), crash)
        handler.uncaughtException(Thread("MoEngage_worker"), crash)
        handler.uncaughtException(Thread("main"), IllegalArgumentException())

        assertEquals(listOf(crash.stackTraceToString()), ModuleRegistry.getDeviceModule(context, sdkInstance).crashLogs)
        assertEquals(3, passedOn.size)
        assertSame(crash, passedOn[0])
    }
}
