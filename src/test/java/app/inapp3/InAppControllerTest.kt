package app.inapp3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.ModuleRegistry
import campaign2.CampaignContext
import campaign2.CampaignMeta
import campaign2.CampaignTimeStamps
import campaign2.DisplayContext
import campaign2.DisplayControl
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import nudge.NudgePosition
import on.CampaignData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payload.CampaignPayload
import sdk.init.SdkConfig
import session.InAppType
import session.SessionEvent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppControllerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private fun instance(id: String) = CoreComponents(InstanceInfo(id, false), SdkConfig(id))

    // A campaign with a display delay is one that the screen-load and session tasks schedule (one
    // that only expires shows at once); it waits that many seconds among the scheduled ones, and
    // cancelling them all cancels its wait and empties them.
    @Test
    fun aDelayedCampaignWaitsItsSecondsUntilCancelled() {
        val sdkInstance = instance("delayed")
        val controller = ComponentRegistry.getSessionHandler(sdkInstance)
        val campaign = CampaignContext("general",
            CampaignMeta("c-1", "POP_UP", null, CampaignTimeStamps(-1L), DisplayControl(60), DisplayContext("c-1")))
        val expiring = CampaignContext("general",
            CampaignMeta("c-2", "POP_UP", null, CampaignTimeStamps(4_102_444_800L), DisplayControl(0), DisplayContext("c-2")))
        assertEquals(true to false, InAppUtils.isDelayed(campaign) to InAppUtils.isDelayed(expiring))

        controller.scheduleCampaign(context, campaign,
            CampaignPayload("c-1", "Offer", "POP_UP", 0L, DisplayContext("c-1"), InAppType.HTML), SessionEvent.SCREEN_LOAD)

        val scheduled = ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns
        val future = scheduled.getValue("c-1").scheduledFuture
        assertEquals(true, future.getDelay(TimeUnit.SECONDS) in 55L..60L)
        controller.cancelAllCampaigns()
        assertEquals(true to true, future.isCancelled to scheduled.isEmpty())
    }

    // A stored test in-app session is taken up again within its hour; an older one is not.
    @Test
    fun aTestSessionIsRestoredOnlyWithinItsHour() {
        fun restore(id: String, startedAgo: Long): CampaignData? {
            val sdkInstance = instance(id)
            ComponentRegistry.getLocalRepository(context, sdkInstance).saveTestInAppMeta(Json.encodeToString(CampaignData.serializer(),
                CampaignData("t-1", JsonObject(emptyMap()), System.currentTimeMillis() - startedAgo, "1")))
            val controller = ComponentRegistry.getSessionHandler(sdkInstance)
            controller.restoreTestCampaign(context)
            controller.stopSyncTask()
            return ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta
        }

        assertEquals("t-1", restore("test-fresh", 10 * 60_000L)?.campaignId)
        assertEquals(null, restore("test-old", 2 * 3_600_000L))
    }

    // Nudges asked for before the campaigns are synced wait in the order asked; each pending show
    // takes the oldest one, which (still unsynced) waits again behind the others.
    @Test
    fun nudgesAskedBeforeTheSyncWaitInTheirOrder() {
        val sdkInstance = instance("nudges-waiting")
        ModuleRegistry.getStorage(sdkInstance).sdkState.isInitialized = true
        val controller = ComponentRegistry.getSessionHandler(sdkInstance)
        controller.showNudgeCampaign(context, NudgePosition.TOP)
        controller.showNudgeCampaign(context, NudgePosition.BOTTOM)
        val waiting = ComponentRegistry.getCampaignController(sdkInstance).pendingNudgeCalls
        assertEquals(true to listOf(NudgePosition.TOP, NudgePosition.BOTTOM), controller.pendingNudgeShow to waiting.toList())

        controller.showPendingNudge(context)

        assertEquals(listOf(NudgePosition.BOTTOM, NudgePosition.TOP), waiting.toList())
    }
}
