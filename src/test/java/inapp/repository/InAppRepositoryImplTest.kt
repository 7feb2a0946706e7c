package inapp.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.entity.Campaign
import app.inapp3.ComponentRegistry
import app.model3.CoreComponents
import app.model3.InstanceInfo
import campaign.trigger.CampaignDbMapper
import campaign2.CampaignState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// An active pop-up campaign in the in-app store is loaded into the instance's campaign cache as one
// of its general campaigns, the ones a screen load may show.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppRepositoryImplTest {
    @Test
    fun storedCampaignIsLoadedIntoTheCache() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sdkInstance = CoreComponents(InstanceInfo("hub", false), SdkConfig("hub"))
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        val row = CampaignDbMapper(context, sdkInstance).campaignToContentValues(
            Campaign(-1L, "c-1", "general", "ACTIVE", "POP_UP", CampaignState(0L, 0L, false), 1L, 10L, 20L, 30L, "{}"),
        )
        repository.localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3", row)

        repository.loadCampaigns()

        val cache = ComponentRegistry.getCampaignController(sdkInstance)
        assertEquals(listOf("c-1"), cache.screenLoadPayloads.map { it.campaignMeta.campaignId })
    }
}
