package sdk.init

import android.app.Application
import android.content.ContentProvider
import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.ModuleRegistry
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import core.lifecycle.LifecycleListeners
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    // The manifest's startup provider, which the platform creates before the application, sets up
    // WorkManager; the app going to the background then queues the SDK's data sync.
    @Test
    @Suppress("UNCHECKED_CAST")
    fun goingToTheBackgroundQueuesTheDataSync() {
        val startup = application.packageManager.resolveContentProvider("${application.packageName}.androidx-startup", 0)!!
        Robolectric.setupContentProvider(Class.forName(startup.name) as Class<ContentProvider>, startup.authority)

        SdkInitialiser().onAppBackground(application)

        val sync = WorkManager.getInstance(application).getWorkInfosForUniqueWork("SYNC_TYPE_PERIODIC_BACKGROUND_SYNC").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), sync.map { it.state })
        // WorkManager's singleton is not left to the tests that follow.
        WorkManagerImpl.getInstance(application).closeDatabase()
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
