/*
 * Builds campaign-handler log text lazily, with one fixed message for each index from 0 to 10 and
 * a deletion message for any other index. Only indexes 0 and 2 read the module's action type; the
 * other branches use the context for nothing but a null check. In the shown tasks, indexes 0 to 2
 * log the start, a secondary-path expiry and the completion of the evaluation job, index 3 logs
 * its failure, and index 4 logs a failure while removing non-active paths.
 */
package trigger;

import kotlin.jvm.functions.Function0;

public final class CampaignHandlerLogMessage implements Function0 {
    /**
     * Fixed at construction, so one instance always yields the same line; any value outside 0 to
     * 10 gives the default deletion text.
     */
    public final int index;
    public final ModuleContext moduleContext;

    public CampaignHandlerLogMessage(ModuleContext moduleContext, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
    }

    @Override
    public final Object invoke() {
        // Example: index 2 with action type X gives the onSdkInitialised text ending in
        // "initialisation setup for X completed".
        switch (this.index) {
            case 0: {
                ModuleContext moduleContext = this.moduleContext;
                // getClass() throws NullPointerException on a null context, so each branch fails
                // at invoke time before any text is built.
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onSdkInitialised() : " + moduleContext.actionType;
            }
            case 1: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onSdkInitialised() : secondary path expired";
            }
            case 2: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onSdkInitialised() : initialisation setup for " + moduleContext.actionType + " completed";
            }
            case 3: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Messages with an empty suffix, such as this one, are logged together with a
                // caught Throwable, which carries the detail.
                return "TriggerEvaluator_2.3.1_CampaignHandler onSdkInitialised() : ";
            }
            case 4: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler removeNonActiveCampaign() : ";
            }
            case 5: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateHasNotExecutedCampaign() : processing campaign";
            }
            case 6: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation success";
            }
            case 7: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateHasNotExecutedCampaign() : evaluation completed";
            }
            case 8: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateHasNotExecutedCampaign() : campaign path not available, adding to pending list";
            }
            case 9: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateHasNotExecutedCampaign() : ";
            }
            case 10: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : ";
            }
            // The default also covers negative indexes.
            default: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler deleteAllCampaignPaths() : ";
            }
        }
    }
}
