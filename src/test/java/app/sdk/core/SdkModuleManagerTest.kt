package app.sdk.core

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.ModuleRegistry
import debugger.DebuggerLogConfig
import logging.RemoteLogConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// Remote logging switched on by the SDK debugger: a stored setting that has not ended turns the
// instance's remote logging on at its level; an ended one leaves the remote config as it was.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkModuleManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun instance(id: String) = CoreComponents(InstanceInfo(id, false), SdkConfig(id))

    @Test
    fun storedDebuggerSettingTurnsRemoteLoggingOn() {
        val sdkInstance = instance("debugger-on")
        ModuleRegistry.getDeviceModule(context, sdkInstance).setDebuggerConfig(DebuggerLogConfig(-1L, 5, true))

        SdkModuleManager.restoreFromStorage(context, sdkInstance)

        assertEquals(RemoteLogConfig(5, true), sdkInstance.remoteConfig.logConfig)
    }

    @Test
    fun endedDebuggerSettingChangesNothing() {
        val sdkInstance = instance("debugger-ended")
        ModuleRegistry.getDeviceModule(context, sdkInstance)
            .setDebuggerConfig(DebuggerLogConfig(System.currentTimeMillis() - 1000L, 5, true))

        SdkModuleManager.restoreFromStorage(context, sdkInstance)

        assertEquals(false, sdkInstance.remoteConfig.logConfig.isEnabled)
    }
}
