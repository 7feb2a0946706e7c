package app.inapp.test

import app.inapp3.ComponentRegistry
import app.model3.CoreComponents
import app.model3.InstanceInfo
import campaign2.CampaignContext
import campaign2.CampaignMeta
import campaign2.CampaignTimeStamps
import campaign2.DisplayContext
import campaign2.DisplayControl
import kotlinx.serialization.json.JsonObject
import models.InAppContext
import on.CampaignData
import on.TestInAppEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The test in-app's events: a show event is kept only when the campaign under test is of its kind
// (a general pop-up or full screen, nudge, self-handled; the test trigger for a smart campaign),
// any other event always; none is kept without a test campaign or an hour after it came.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppTriggerManagerTest {
    private val events = listOf("SHOW_INAPP_TRIGGERED", "SHOW_NUDGE_TRIGGERED", "SHOW_SELF_HANDLED_TRIGGERED",
        "TRIGGER_TEST_INAPP_EVENT_TRIGGERED", "TEST_INAPP_SHOWN")

    private fun kept(id: String, type: String, displayType: String, receivedAgo: Long? = 0L): List<String> {
        val sdkInstance = CoreComponents(InstanceInfo(id, false), SdkConfig(id))
        val campaigns = ComponentRegistry.getCampaignController(sdkInstance)
        campaigns.testInAppMeta = receivedAgo?.let { CampaignData("t-1", JsonObject(emptyMap()), System.currentTimeMillis() - it, "1") }
        campaigns.campaignContext = CampaignContext(type,
            CampaignMeta("t-1", displayType, null, CampaignTimeStamps(-1L), DisplayControl(0), DisplayContext("t-1")))
        val manager = ComponentRegistry.getPayloadStore(sdkInstance)
        events.forEach { manager.trackEvent(TestInAppEvent(it, InAppContext("Main", emptySet()))) }
        return campaigns.testInAppEvents.map { it.eventName }
    }

    @Test
    fun eventsAreKeptForTheirKindOfCampaign() {
        assertEquals(listOf("SHOW_INAPP_TRIGGERED", "TEST_INAPP_SHOWN"), kept("popup", "general", "FULL_SCREEN"))
        assertEquals(listOf("SHOW_NUDGE_TRIGGERED", "TEST_INAPP_SHOWN"), kept("nudge", "general", "NON_INTRUSIVE"))
        assertEquals(listOf("SHOW_SELF_HANDLED_TRIGGERED", "TEST_INAPP_SHOWN"), kept("own", "general", "SELF_HANDLED"))
        assertEquals(listOf("TRIGGER_TEST_INAPP_EVENT_TRIGGERED", "TEST_INAPP_SHOWN"), kept("smart", "smart", "POP_UP"))
        assertEquals(emptyList<String>(), kept("expired", "general", "POP_UP", 2 * 3_600_000L))
        assertEquals(emptyList<String>(), kept("none", "general", "POP_UP", null))
    }
}
