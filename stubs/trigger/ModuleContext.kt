// Stands in for the trigger evaluator module's campaign handler (its published package is not
// served here): one per module (actionType), holding the SDK instance that the trigger tasks
// (CampaignEvaluationTask, CampaignSyncTask) and their log texts read; the build reads nothing of
// the application context it is made with. The
// handler's path cache (loadingIndicator) and path operations (completeSetup, resetCampaignPath,
// deleteCampaignPath) are the absent module's work and are not stood in here.
package trigger

import android.content.Context
import app.model3.CoreComponents
import campaign.event.ActionType

class ModuleContext(
    context: Context,
    @JvmField val coreComponents: CoreComponents,
    @JvmField val actionType: ActionType,
)
