package app.inapp3

import app.inapp.NudgeDismissData
import app.model3.CoreComponents
import app.model3.InstanceInfo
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
}
