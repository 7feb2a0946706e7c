package app.support2

import android.content.Context
import app.inapp3.ComponentRegistry
import app.model3.CoreComponents

/**
 * The in-app module's background jobs for one SDK instance, picked by kind: 2 sends the test
 * in-app session's events (InAppSyncManager), 5 hands the campaigns' delivery stats to the
 * repository for upload (CampaignStateManager).
 */
class ConstantTask(val sdkInstance: CoreComponents, val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> ComponentRegistry.getEvaluator(sdkInstance).syncCampaigns(context)
            5 -> ComponentRegistry.getStateManager(sdkInstance).persistCampaignStats(context)
        }
    }
}
