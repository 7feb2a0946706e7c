package inapp.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.entity.Campaign
import app.inapp3.CampaignStateRunnable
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

// The in-app store: its active campaigns are loaded into the instance's campaign cache (the general
// ones are those a screen load may show), and a shown one counts its show.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppRepositoryImplTest {
    // A shown campaign (the controller's state task) counts one more show at the time now in its
    // stored row, its click kept.
    @Test
    fun aShownCampaignCountsOneMoreShow() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sdkInstance = CoreComponents(InstanceInfo("shown", false), SdkConfig("shown"))
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        repository.localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3", CampaignDbMapper(context, sdkInstance).campaignToContentValues(
            Campaign(-1L, "c-2", "general", "ACTIVE", "POP_UP", CampaignState(2L, 5L, true), 1L, 10L, 20L, 30L, "{}"),
        ))

        CampaignStateRunnable(context, sdkInstance, "c-2", 1).run()

        val state = repository.getCampaignEntity("c-2")!!.state
        assertEquals(3L to true, state.showCount to state.isClicked)
        assertEquals(true, System.currentTimeMillis() / 1000 - state.lastShowTime in 0..60)
    }

    // The stored campaigns are sorted into the cache by type and template, active ones only, the
    // highest priority first: pop-ups and full screens are the general ones, self-handled ones
    // apart, the smart and the session campaigns each in their own list.
    @Test
    fun storedCampaignsAreSortedIntoTheirLists() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sdkInstance = CoreComponents(InstanceInfo("lists", false), SdkConfig("lists"))
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        val mapper = CampaignDbMapper(context, sdkInstance)
        for ((id, type, status, template, priority) in listOf(
            listOf("low", "general", "ACTIVE", "POP_UP", 1L), listOf("high", "general", "ACTIVE", "FULL_SCREEN", 5L),
            listOf("paused", "general", "PAUSED", "POP_UP", 9L), listOf("own", "general", "ACTIVE", "SELF_HANDLED", 1L),
            listOf("smart", "smart", "ACTIVE", "POP_UP", 1L), listOf("start", "session", "ACTIVE", "POP_UP", 1L),
        )) repository.localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3", mapper.campaignToContentValues(
            Campaign(-1L, id as String, type as String, status as String, template as String, CampaignState(0L, 0L, false), priority as Long, 10L, 20L, 30L, "{}")))

        repository.loadCampaigns()

        val cache = ComponentRegistry.getCampaignController(sdkInstance)
        assertEquals(listOf(listOf("high", "low"), listOf("own"), listOf("smart"), listOf("start")),
            listOf(cache.generalCampaigns, cache.selfHandledCampaigns, cache.smartCampaigns, cache.sessionCampaigns)
                .map { list -> list.map { it.campaignMeta.campaignId } })
    }
}
