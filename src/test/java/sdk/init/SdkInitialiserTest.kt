package sdk.init

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.ModuleRegistry
import core.lifecycle.LifecycleListeners
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// After initialisation the instance listens for the app going to the background (its syncs).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkInitialiserTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun postInitialiseAddsTheAppBackgroundListener() {
        val instance = CoreComponents(InstanceInfo("post-init", false), SdkConfig("post-init"))

        SdkInitialiser().postInitialise(application, instance)

        assertTrue(ModuleRegistry.getStorage(instance).eventState.isListenerAdded)
        assertTrue(LifecycleListeners.listeners.any { it is SdkInstanceListener && it.coreComponents === instance })
        SdkInitialiser().onAppBackground(application)
    }
}
