/*
 * Sets up one SDK instance and stores the test campaign's meta twice: as JSON in the local
 * repository and as an object on the campaign controller. It adds two gathered events, then runs
 * the evaluator's syncCampaigns. Afterwards it reads the stored test batches and data points back
 * from the same repository.
 */
package app.inapp.test

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.inapp3.ComponentRegistry
import app.model3.CoreComponents
import app.model3.InstanceInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import models.InAppContext
import on.CampaignData
import on.InAppEventData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The test in-app's event sync: the events gathered for the campaign under test (their times with
// or without the "Z" of UTC) are stored as one batch with the campaign's id and attributes, and
// the batch stays stored while it cannot be sent.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppSyncManagerTest {
    @Test
    fun gatheredEventsAreStoredAsOneBatch() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sdkInstance = CoreComponents(InstanceInfo("test-sync", false), SdkConfig("test-sync"))
        // Campaign id "t-1" and the attributes object are what the stored batch must echo back.
        val meta = CampaignData("t-1", JsonObject(mapOf("k" to JsonPrimitive(1))), System.currentTimeMillis(), "1")
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        // The meta is serialized with CampaignData's own serializer, the same form the repository
        // keeps.
        repository.saveTestInAppMeta(Json.encodeToString(CampaignData.serializer(), meta))
        val campaigns = ComponentRegistry.getCampaignController(sdkInstance)
        campaigns.testInAppMeta = meta
        val screen = InAppContext("Main", emptySet())
        // This time has no trailing "Z" while the next one has it, so the sync must accept both
        // forms and keep both events.
        campaigns.testInAppEvents += InAppEventData("TEST_INAPP_SHOWN", JsonObject(emptyMap()), screen, "2024-01-01T10:00:00")
        campaigns.testInAppEvents += InAppEventData("TEST_INAPP_CLICKED", JsonObject(emptyMap()), screen, "2024-01-01T10:00:05Z")

        // The test asserts straight after this call, with no looper idling, so all of the work it
        // checks must be done by the time the call returns.
        ComponentRegistry.getEvaluator(sdkInstance).syncCampaigns(context)

        // single() requires exactly one stored batch, so both events must have been grouped into
        // it.
        val batch = repository.localDataSource.getTestBatches().single().batchPayload
        assertEquals(listOf("t-1", meta.campaignAttributes), listOf(batch.campaignId, batch.payload))
        assertEquals(listOf("TEST_INAPP_SHOWN", "TEST_INAPP_CLICKED"), batch.events.map { it.eventName })
        // Both the stored data points and the controller's in-memory list must be empty, so the
        // events now exist only inside the batch.
        assertEquals(0 to 0, repository.localDataSource.getTestDataPoints().size to campaigns.testInAppEvents.size)
    }
}
