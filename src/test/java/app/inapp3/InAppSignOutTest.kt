/*
 * Starts the app's main activity, stores one active campaign in the in-app table and loads it,
 * then clears the country configuration reached through the app's dependency graph. It checks that
 * the stored row is then marked inactive and that no campaign is left in the in-memory general
 * list. The checks run right after the clear with no idling between, so they rely on its effects
 * being done by the time it returns.
 */
package app.inapp3

import android.os.Looper
import app.config.AppConfigurationProvider
import app.core.Dependencies
import app.entity.Campaign
import app.support2.InstanceRegistry
import brarotia.brarotia_egypt.MainActivity
import campaign.trigger.CampaignDbMapper
import campaign2.CampaignState
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Rule
import brarotia.brarotia_egypt.FreshAppState

// Signing out (the account's logout clears the country configuration, which logs the user out of
// MoEngage) ends the user's in-app campaigns: the stored ones turn inactive and leave the cache.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InAppSignOutTest {
    @get:Rule val fresh = FreshAppState()
    @Test
    fun signingOutMakesTheStoredCampaignsInactive() {
        // setup() takes the activity through create, start and resume, so the app has registered
        // its instance before findInstance is called.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get().application
        // The !! fails the test at once if the started app registered no instance.
        val sdkInstance = InstanceRegistry.findInstance(null)!!
        val repository = ComponentRegistry.getLocalRepository(app, sdkInstance)
        // The row is written straight into INAPP_V3 through the mapper, and loadCampaigns then
        // reads it, so the in-memory check below starts from a list that held "offer".
        repository.localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3", CampaignDbMapper(app, sdkInstance)
            .campaignToContentValues(Campaign(-1L, "offer", "general", "ACTIVE", "POP_UP", CampaignState(0L, 0L, false), 1L, 10L, 20L, 30L, "{}")))
        repository.loadCampaigns()

        (((app as GeneratedComponentManager<*>).generatedComponent() as Dependencies).appConfigurationProvider.get() as AppConfigurationProvider)
            .getCountryConfig().clear()

        // The status is compared as stored, with its underscore, as "IN_ACTIVE".
        assertEquals("IN_ACTIVE", repository.getCampaignEntity("offer")!!.status)
        assertEquals(emptyList<String>(), ComponentRegistry.getCampaignController(sdkInstance).generalCampaigns.map { it.campaignMeta.campaignId })
        // Closing destroys the activity, and idling the main looper then runs what that teardown
        // posted before the test ends.
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
