/*
 * Runs BackgroundTask twice on one SDK instance whose store holds one HTML campaign, "kept". The
 * first run deletes the asset folder that has no stored campaign and records a delete time. The
 * second run comes straight after and deletes nothing.
 */
package app.sdk.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.entity.Campaign
import app.inapp3.ComponentRegistry
import app.model3.CoreComponents
import app.model3.InstanceInfo
import campaign.trigger.CampaignDbMapper
import campaign2.CampaignState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.init.SdkConfig

// The in-app's app-open task: the downloaded assets of campaigns no longer stored as HTML ones are
// deleted, at most once in fifteen minutes (the time of the last delete is kept, in seconds).
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackgroundTaskTest {
    @Test
    fun staleHtmlAssetsAreDeletedAtMostEveryFifteenMinutes() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val sdkInstance = CoreComponents(InstanceInfo("assets", false), SdkConfig("assets"))
        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        repository.localDataSource.dataAccessor.dbAdapter.databaseManager.insert("INAPP_V3", CampaignDbMapper(context, sdkInstance)
            .campaignToContentValues(Campaign(-1L, "kept", "general", "ACTIVE", "HTML", CampaignState(0L, 0L, false), 1L, 10L, 20L, 30L, "{}")))
        val base = File(ComponentRegistry.getFileCache(context, sdkInstance).basePath)
        // Each call writes a file at id/html and returns the id folder, so exists() checks the
        // whole campaign folder.
        fun asset(id: String) = File(base, "$id/html").apply { parentFile!!.mkdirs(); writeText("<p/>") }.parentFile!!
        val kept = asset("kept")
        val stale = asset("gone")

        BackgroundTask(context, sdkInstance, 6).run()

        assertEquals(true to false, kept.exists() to stale.exists())
        val deletedAt = repository.localDataSource.source.config.getLong("inapp_html_assets_delete_time", 0L)
        // The delete time is stored in seconds, so the current milliseconds divided by 1000 must
        // be at most sixty past it.
        assertEquals(true, System.currentTimeMillis() / 1000 - deletedAt in 0..60)
        val newer = asset("later")
        BackgroundTask(context, sdkInstance, 6).run()
        // No campaign "later" is stored, so this folder survives only because the second run falls
        // inside the fifteen-minute window.
        assertEquals(true, newer.exists())
    }
}
