package crashhandler

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import app.task.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.FreshAppState
import org.junit.Rule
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
    @get:Rule val fresh = FreshAppState()
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The app's start (the SDK's initialisation) puts the handler in front of the thread's default
    // one, so a crash on an SDK thread is recorded for the app's SDK instance.
    @Test
    @Config(application = BrarotiaApplication::class)
    fun theAppsStartInstallsTheHandler() {
        val sdkInstance = InstanceRegistry.findInstance(null)!!
        val crash = IllegalStateException("sdk job")

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread("MoEngage_worker"), crash)

        assertTrue(crash.stackTraceToString() in ModuleRegistry.getDeviceModule(context, sdkInstance).crashLogs)
    }

    // A job of the app's SDK instance that throws on its task thread is recorded for that instance:
    // the instance's task threads are named as the handler reads them (app.util.StringResources.buildTag).
    @Test
    @Config(application = BrarotiaApplication::class)
    fun aCrashingSdkTaskIsRecordedForItsInstance() {
        val sdkInstance = InstanceRegistry.findInstance(null)!!
        val crash = IllegalStateException("sdk task")
        val logs = ModuleRegistry.getDeviceModule(context, sdkInstance).crashLogs

        sdkInstance.taskHandler.execute(Job("crashing_task", false) { throw crash })

        val end = System.currentTimeMillis() + 10_000
        while (crash.stackTraceToString() !in logs && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(crash.stackTraceToString() in logs)
    }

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
