/*
 * Builds campaign-handler log text from a table of fixed messages picked by index 0 to 28; any
 * other index gives a generic pending-evaluation prefix. The indexes follow the handler's steps: 0
 * to 4 cover primary-condition processing, 5 to 8 secondary, 9 to 11 deleting all paths and 12 to
 * 14 a primary-node match. Then 15 to 18 cover evaluation results, 19 to 22 syncing campaigns for
 * evaluation, 23 to 25 path resets and scheduling, and 26 to 28 pending events. Only index 26
 * reads module state, the action type; every other branch uses the context for nothing but a null
 * check.
 */
package trigger;

import kotlin.jvm.functions.Function0;

public final class CampaignProcessingMessage implements Function0 {
    /**
     * Fixed at construction, so one instance always yields the same line no matter how often it is
     * invoked.
     */
    public final int index;
    /**
     * Read only for a null check, except in index 26, which appends the action type.
     */
    public final ModuleContext moduleContext;

    public CampaignProcessingMessage(ModuleContext moduleContext, int index) {
        this.index = index;
        this.moduleContext = moduleContext;
    }

    @Override
    public final Object invoke() {
        // Example: CampaignSyncTask passes 19 before it builds a new path, 20 after saving that
        // path, 21 once its loop ends, and 22 when it fails.
        switch (this.index) {
            case 0: {
                ModuleContext moduleContext = this.moduleContext;
                // getClass() throws NullPointerException for a null context at invoke time, not at
                // construction.
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForPrimaryCondition() : ";
            }
            case 1: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForPrimaryCondition() : processing primary campaigns ";
            }
            case 2: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForPrimaryCondition() : node marked";
            }
            case 3: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForPrimaryCondition() : campaign evaluation success";
            }
            case 4: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForPrimaryCondition() : campaign evaluation failed";
            }
            case 5: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForSecondaryCondition() : ";
            }
            case 6: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForSecondaryCondition() : secondary nodes marked";
            }
            case 7: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForSecondaryCondition() : campaign evaluation success";
            }
            case 8: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler processEventForSecondaryCondition() : will save the path";
            }
            case 9: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 9 opens the deletion job and is logged before any campaign file is
                // removed.
                return "TriggerEvaluator_2.3.1_CampaignHandler deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job";
            }
            case 10: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 10 is logged only once the files, the stored campaigns and the saved paths
                // have all been deleted.
                return "TriggerEvaluator_2.3.1_CampaignHandler deleteAllCampaignPaths() : campaigns deleted";
            }
            case 11: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 11 is used by the deletion job's catch block, where the logged Throwable
                // supplies the detail this text leaves out.
                return "TriggerEvaluator_2.3.1_CampaignHandler deleteAllCampaignPaths() : ";
            }
            case 12: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onPrimaryNodeMatched() : ";
            }
            case 13: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onPrimaryNodeMatched() : path contain hasNot executed event";
            }
            case 14: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onPrimaryNodeMatched() : primary node reset completed";
            }
            case 15: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : success";
            }
            case 16: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : campaign expired";
            }
            case 17: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : path expired";
            }
            case 18: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluateCampaignAndResetPathIfRequired() : path not completed";
            }
            case 19: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 19 marks a campaign that has no saved path, logged before its path is
                // built from the trigger JSON.
                return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation() : campaign not available, will add to evaluation list";
            }
            case 20: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 20 follows saving the new path to both the path store and the repository.
                return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation() : campaign added in evaluation list";
            }
            case 21: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 21 is logged once, after the whole incoming campaign list has been walked.
                return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation() : all campaign added to list";
            }
            case 22: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // Index 22 is the sync job's failure text and is logged together with the caught
                // Throwable.
                return "TriggerEvaluator_2.3.1_CampaignHandler updateCampaignsForEvaluation() : ";
            }
            case 23: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler resetCampaignPath() : ";
            }
            case 24: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler resetCampaignPath() : path reset completed";
            }
            case 25: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler scheduleHasNotProcessing() : ";
            }
            case 26: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                // The only branch that reads module state: the action type is appended, so a null
                // action type prints as null.
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluatePendingEventsAndCampaigns() : " + moduleContext.actionType;
            }
            case 27: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler onEventPerformed() : path not ready for evaluation, adding event to pending list";
            }
            case 28: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluatePendingEventsAndCampaigns() : pending events and campaign evaluation completed";
            }
            // The default covers 29 and above as well as negative values.
            default: {
                ModuleContext moduleContext = this.moduleContext;
                moduleContext.getClass();
                return "TriggerEvaluator_2.3.1_CampaignHandler evaluatePendingEventsAndCampaigns() : ";
            }
        }
    }
}
