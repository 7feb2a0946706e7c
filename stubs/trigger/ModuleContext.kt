// Stands in for the trigger evaluator module's campaign handler (its published package is not
// served here): one per module (actionType), holding the application context and the SDK instance
// that the trigger tasks (CampaignEvaluationTask, CampaignSyncTask) and their log texts read. The
// handler's path cache (loadingIndicator) and path operations (completeSetup, resetCampaignPath,
// deleteCampaignPath) are the absent module's work and are not stood in here.
package trigger

import android.content.Context
import app.model3.CoreComponents
import campaign.event.ActionType

class ModuleContext(
    @JvmField val context: Context,
    @JvmField val coreComponents: CoreComponents,
    @JvmField val actionType: ActionType,
)
