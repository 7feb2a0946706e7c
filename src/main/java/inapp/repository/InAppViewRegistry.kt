/*
 * A process-wide registry holding one active in-app handler, lists of handlers keyed by activity
 * name, and a view cache keyed by campaign id. collectCampaignViews merges the active handler with
 * the current activity's list into an insertion-ordered map keyed by campaign id. It keeps only
 * handlers whose instanceId matches the SDK instance, so different SDK instances share the
 * registry without seeing each other's entries.
 */
package inapp.repository

import android.content.Context
import android.view.View
import app.dto.LazyValueProvider
import app.inapp.InAppDismissData
import app.model3.CoreComponents
import app.sdk.core.Logger
import utils.ListUtils
import app.inapp3.InAppManager
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import runtime.DebugMessage

object InAppViewRegistry {
    
    // Currently active in-app
    var activeViewHandler: InAppDismissData? = null

    // In-apps stored per activity
    val viewsByCampaign = ConcurrentHashMap<String, MutableList<InAppDismissData>>()

    /**
     * Each single call is synchronized on the wrapper map.
     */
    val viewCache: MutableMap<String, View?> = Collections.synchronizedMap(LinkedHashMap<String, View?>())

    /**
     * Stores or replaces the view for campaignId only when the context passes
     * ListUtils.isValidContext; otherwise it logs and leaves the cache unchanged. A null view is
     * stored as a null entry.
     */
    fun cacheView(sdkInstance: CoreComponents, context: Context?, campaignId: String, view: View?) {
        Logger.log(sdkInstance.logger, 0, null, null, { LazyValueProvider(24)().toString() }, 7)
        if (!ListUtils.isValidContext(context)) {
            Logger.log(sdkInstance.logger, 0, null, null, { LazyValueProvider(25)().toString() }, 7)
            return
        }
        viewCache[campaignId] = view
    }

    fun collectCampaignViews(sdkInstance: CoreComponents): LinkedHashMap<String, InAppDismissData> {
        val accountId = sdkInstance.sdkConfig.instanceId

        Logger.log(sdkInstance.logger, 0, null, null, { LazyValueProvider(26)().toString() }, 7)
        val result = LinkedHashMap<String, InAppDismissData>()

        // Include the active in-app when it belongs to this instance
        val activeInApp = activeViewHandler
        // Suppose the active handler has campaign c1 on instance A and the activity list also
        // holds c1 on A. The result has one c1 entry holding the stored handler, in the position
        // the active one was first inserted.
        if (activeInApp != null && activeInApp.instanceId == accountId) {
            result[activeInApp.campaignId] = activeInApp
        }

        // Add the in-apps stored for the current activity that belong to this instance
        val currentActivity = InAppManager.getCurrentActivityName()
        // Activities with no stored list contribute nothing, and the result may be empty.
        val viewsForCurrentScreen = viewsByCampaign[currentActivity]
        if(viewsForCurrentScreen != null){
            for(view in viewsForCurrentScreen){
                if(view.instanceId == accountId){
                    result[view.campaignId] = view
                }
            }
        }
        // The summary of the result is built only when the logger evaluates the lambda.
        Logger.log(sdkInstance.logger, 0, null, null, { DebugMessage(result, 4).invoke().toString() }, 7)
        return result
    }
}
