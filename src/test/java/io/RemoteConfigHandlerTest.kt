package io

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import logging.RemoteLogConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The remote config that the SDK's last config sync stored is read back on initialisation; a
// stored config that can't be read gives the defaults.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun store(config: String) {
        context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE).edit().putString("remote_configuration", config).commit()
    }

    private fun instance(id: String) = CoreComponents(InstanceInfo(id, false), SdkConfig(id))

    @Test
    fun readsTheStoredConfig() {
        store("""{"a_s":"blocked","s_log":"allowed","log_level":"verbose","u_i_s":["uid"],"a_c_d_s_i":20}""")

        val config = RemoteConfigHandler().fetchRemoteConfig(context, instance("stored"))

        assertFalse(config.isEnabled)
        assertEquals(RemoteLogConfig(5, true), config.logConfig)
        assertEquals(20L, config.dataSyncConfig.backgroundSyncInterval)
        // a key left off keeps its default, not the decoder's zero
        assertEquals(60L, config.dataSyncConfig.periodicSyncInterval)
    }

    @Test
    fun anUnreadableStoredConfigGivesTheDefaults() {
        store("{not json")

        val config = RemoteConfigHandler().fetchRemoteConfig(context, instance("unreadable"))

        assertTrue(config.isEnabled)
        assertFalse(config.logConfig.isEnabled)
    }
}
