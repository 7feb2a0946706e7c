/*
 * Calls the SDK's initialiseDefaultInstance with SdkConfig objects built as the application would
 * and reads the registered instance back from InstanceRegistry. A LIVE environment keeps the
 * workspace id as both instance id and app id, a TEST environment adds a "_DEBUG" suffix and
 * registers under the suffixed id, and a blank id makes the call throw IllegalStateException.
 */
package com.moengage.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.MoEngageEnvironmentConfig
import app.support2.InstanceRegistry
import environment.MoEngageEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// Initialising the SDK's default instance from the configuration the application builds.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoEngageTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun buildsTheDefaultInstanceFromTheConfig() {
        val config = SdkConfig("workspace-live").apply {
            environmentConfig = MoEngageEnvironmentConfig(MoEngageEnvironment.LIVE)
        }

        MoEngage.initialiseDefaultInstance(config, application)

        // findInstance(null) asks for the default instance; the !! fails the test if
        // initialisation registered none.
        val instance = InstanceRegistry.findInstance(null)!!
        assertEquals("workspace-live", instance.instanceMeta.instanceId)
        assertEquals("workspace-live", instance.initConfig.appId)
    }

    @Test
    fun aTestEnvironmentMarksTheAppIdAsDebug() {
        val config = SdkConfig("workspace").apply {
            environmentConfig = MoEngageEnvironmentConfig(MoEngageEnvironment.TEST)
        }

        MoEngage.initialiseDefaultInstance(config, application)

        // "workspace" plus the suffix gives "workspace_DEBUG", and the instance is only found
        // under that suffixed id.
        assertEquals("workspace_DEBUG", InstanceRegistry.findInstance("workspace_DEBUG")!!.initConfig.appId)
    }

    @Test
    fun aBlankWorkspaceIdIsRefused() {
        // runCatching keeps the expected failure from ending the test; the id is a single space,
        // blank but not empty.
        val refused = runCatching { MoEngage.initialiseDefaultInstance(SdkConfig(" "), application) }

        assertTrue(refused.exceptionOrNull() is IllegalStateException)
    }
}
