package app.inapp3

import androidx.test.core.app.ApplicationProvider
import app.entity.Campaign
import app.inapp.NudgeDismissData
import app.model3.CoreComponents
import app.model3.InstanceInfo
import app.support2.InstanceRegistry
import campaign.trigger.CampaignDbMapper
import campaign2.CampaignState
import campaign2.DisplayContext
import nudge.NudgePosition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The nudges of a screen: a shown position leaves the active ones, three shown positions reach the
// screen's cap, and a dismissed nudge frees its position and leaves the screen's campaigns.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppManagerTest {
    @Test
    fun shownNudgesCapTheScreenUntilDismissed() {
        val screen = "test.NudgeScreen"
        val sdkInstance = CoreComponents(InstanceInfo("nudges", false), SdkConfig("nudges"))
        try {
            InAppManager.activePositions[screen] = mutableSetOf(NudgePosition.TOP, NudgePosition.BOTTOM)
            InAppManager.addShownPosition(NudgePosition.TOP, screen)
            assertEquals(setOf(NudgePosition.BOTTOM), InAppManager.activePositions[screen])
            assertEquals(true to false, InAppManager.isPositionShown(NudgePosition.TOP, screen) to InAppManager.isCapReached(screen))

            InAppManager.addShownPosition(NudgePosition.BOTTOM, screen)
            InAppManager.addShownPosition(NudgePosition.BOTTOM_LEFT, screen)
            assertEquals(true, InAppManager.isCapReached(screen))

            val campaigns = ComponentRegistry.getCampaignController(sdkInstance).campaignsByActivity
            campaigns[screen] = mutableSetOf("c-1", "c-2")
            InAppUtils.removeCampaign(sdkInstance,
                NudgeDismissData("nudges", "c-1", "Offer", DisplayContext("c-1"), NudgePosition.TOP), screen)
            assertEquals(false to false, InAppManager.isPositionShown(NudgePosition.TOP, screen) to InAppManager.isCapReached(screen))
            assertEquals(setOf("c-2"), campaigns[screen])
        } finally {
            InAppManager.clearAppData(screen)
        }
    }

    // The app going to the background with its session unchanged records "session unchanged" for
    // the campaigns that a session change would show, and those alone; the stats upload task then
    // stores them as one batch.
    @Test
    fun goingToTheBackgroundRecordsTheSessionCampaignsAsSessionUnchanged() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sdkInstance = CoreComponents(InstanceInfo("background", false), SdkConfig("background"))
        InstanceRegistry.register(sdkInstance)
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        for ((id, type) in listOf("on-screens" to "general", "on-session" to "session", "on-event" to "smart"))
            repository.localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3", CampaignDbMapper(context, sdkInstance)
                .campaignToContentValues(Campaign(-1L, id, type, "ACTIVE", "POP_UP", CampaignState(0L, 0L, false), 1L, 10L, 20L, 30L, "{}")))
        repository.loadCampaigns()

        // The app leaves the screen that the in-app helper was last told of.
        InAppManager.currentActivity = java.lang.ref.WeakReference(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get())
        InAppManager.onAppStateChanged(context)
        InAppManager.currentActivity = null

        var stats = repository.localDataSource.getStats()
        for (wait in 1..100) if (stats.isEmpty()) { Thread.sleep(100); stats = repository.localDataSource.getStats() }
        assertEquals(setOf("on-session"), stats.single().statsJson.keys)
        assertEquals(true, "SESN_UNCHNG" in stats.single().statsJson["on-session"].toString())
    }
}
