package app.inapp3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.entity.Campaign
import app.model3.CoreComponents
import app.model3.InstanceInfo
import campaign.trigger.CampaignDbMapper
import campaign2.CampaignContext
import campaign2.CampaignMeta
import campaign2.CampaignState
import campaign2.CampaignTimeStamps
import campaign2.DisplayContext
import campaign2.DisplayControl
import android.os.Looper
import app.support2.InstanceRegistry
import brarotia.brarotia_egypt.BrarotiaApplication
import brarotia.brarotia_egypt.FreshAppState
import brarotia.brarotia_egypt.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The triggered campaigns by id: each is taken from the loaded trigger (smart) ones, else from the
// stored ones, in the ids' order; an id found in neither is left out.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InAppTriggerEvaluatorTest {
    @get:Rule val fresh = FreshAppState()

    // A campaign that an event makes eligible while the app is on screen waits for the in-app
    // session; once the app has left the screen, the user is not on the app and none is kept.
    @Test
    @Config(application = BrarotiaApplication::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eligibleCampaignsWaitOnlyWhileTheAppIsOnScreen() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val evaluator = ComponentRegistry.getTriggerEvaluator(context, InstanceRegistry.findInstance(null)!!)
        val event = app.model3.Event(JSONObject(), "car_viewed")

        evaluator.evaluateCampaigns(mapOf("on-screen" to event))
        controller.pause().stop()
        evaluator.evaluateCampaigns(mapOf("in-background" to event))

        assertEquals(setOf("on-screen"), evaluator.pendingCampaigns.keys)
        controller.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun campaignsAreFoundInMemoryThenInTheStore() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sdkInstance = CoreComponents(InstanceInfo("triggered", false), SdkConfig("triggered"))
        ComponentRegistry.getCampaignController(sdkInstance).smartCampaigns = listOf(CampaignContext("smart",
            CampaignMeta("loaded", "POP_UP", null, CampaignTimeStamps(-1L), DisplayControl(0), DisplayContext("loaded"))))
        ComponentRegistry.getLocalRepository(context, sdkInstance).localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3",
            CampaignDbMapper(context, sdkInstance).campaignToContentValues(
                Campaign(-1L, "stored", "smart", "ACTIVE", "FULL_SCREEN", CampaignState(0L, 0L, false), 1L, 10L, 20L, 30L, "{}")))

        val found = ComponentRegistry.getTriggerEvaluator(context, sdkInstance).getCampaignsByIds(linkedSetOf("stored", "unknown", "loaded"))

        assertEquals(listOf("stored" to "smart", "loaded" to "smart"), found.map { it.campaignMeta.campaignId to it.campaignType })
    }
}
