/*
 * Records displayed campaigns through CampaignStateManager for one SDK instance, then persists
 * them and checks the one stats batch that is stored. It also checks that the in-memory
 * campaignStats are cleared after persisting. A second instance with its own id records a
 * campaign, has its remote config switched off before persisting, and must end up with nothing
 * stored and nothing held.
 */
package app.inapp3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.RemoteConfig
import app.model3.CoreComponents
import app.model3.InstanceInfo
import campaign2.CampaignContext
import campaign2.CampaignMeta
import campaign2.CampaignTimeStamps
import campaign2.DisplayContext
import campaign2.DisplayControl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The in-app delivery stats: records of one campaign and key are gathered together and written
// as one stored stats batch (version 2), after which the gathered ones are gone; with the SDK
// disabled they are dropped, nothing written.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CampaignStateManagerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same id is used for the campaign meta and its display context.
     */
    private fun campaign(id: String) =
        CampaignContext("general", CampaignMeta(id, "POP_UP", null, CampaignTimeStamps(-1L), DisplayControl(0), DisplayContext(id)))

    @Test
    fun gatheredStatsAreStoredAsOneBatch() {
        val sdkInstance = CoreComponents(InstanceInfo("stats", false), SdkConfig("stats"))
        val stateManager = ComponentRegistry.getStateManager(sdkInstance)
        // c-1 is recorded twice with the same reason, so the grouping can be checked: two records
        // under one key, not two keys.
        CampaignStateManager.recordDisplayedCampaign(stateManager, campaign("c-1"), "SESN_UNCHNG")
        CampaignStateManager.recordDisplayedCampaign(stateManager, campaign("c-1"), "SESN_UNCHNG")
        CampaignStateManager.recordDisplayedCampaign(stateManager, campaign("c-2"), "SESN_UNCHNG")

        stateManager.persistCampaignStats(context)

        // single() fails unless all three records were written as exactly one stats row.
        val stat = ComponentRegistry.getLocalRepository(context, sdkInstance).localDataSource.getStats().single()
        assertEquals(2, stat.version)
        assertEquals(setOf("c-1", "c-2"), stat.statsJson.keys)
        // Both records of c-1 under its one key, each with its time.
        assertEquals(2, Regex("\"t\":").findAll(stat.statsJson["c-1"].toString()).count())
        assertEquals(true, "SESN_UNCHNG" in stat.statsJson["c-1"].toString())
        // The in-memory map must be empty after persisting, so a second persist would not write
        // the same records again.
        assertEquals(true, stateManager.campaignStats.isEmpty())

        // A separate instance id gives this instance its own state manager and repository, so the
        // earlier stored batch does not appear in its count.
        val disabled = CoreComponents(InstanceInfo("stats-off", false), SdkConfig("stats-off"))
        val offManager = ComponentRegistry.getStateManager(disabled)
        CampaignStateManager.recordDisplayedCampaign(offManager, campaign("c-3"), "SESN_UNCHNG")
        // The SDK is turned off after the record is taken but before persisting, so the record is
        // accepted at first and then dropped at persist time.
        disabled.remoteConfig = RemoteConfig(isEnabled = false)
        offManager.persistCampaignStats(context)
        assertEquals(0, ComponentRegistry.getLocalRepository(context, disabled).localDataSource.getStats().size)
        // Even though nothing was written, the gathered record must still be cleared from memory.
        assertEquals(true, offManager.campaignStats.isEmpty())
    }
}
