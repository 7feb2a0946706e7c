/*
 * Builds log messages on demand for campaigns that failed delivery at the evaluation or priority
 * stage. The campaign id and status are read when invoke() runs, not when the supplier is made.
 */
package app.inapp3;

import campaign2.CampaignContext;
import session.EvaluationStatus;
import kotlin.jvm.functions.Function0;

public final class DeliveryFailureMessageSupplier implements Function0 {

    public final int kind;
    public final CampaignStateManager logger;
    public final CampaignContext campaignContext;
    public final EvaluationStatus status;

    public DeliveryFailureMessageSupplier(CampaignStateManager logger, CampaignContext campaignContext, EvaluationStatus status, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.campaignContext = campaignContext;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the evaluation-stage text, and any other kind gives the priority-stage
        // text.
        switch(this.kind) {
            case 0:
                this.logger.getClass();
                // Reaches the id through campaignContext.campaignMeta, so a null in either throws
                // here. The status is joined with its toString(), or as "null" when it is absent.
                return "InApp_9.9.1_DeliveryLogger logEvaluationStageFailures() : Campaign-id: " + this.campaignContext.campaignMeta.campaignId + ", status code: " + status;
            default:
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger logPriorityStageFailure() : Campaign-id: " + this.campaignContext.campaignMeta.campaignId + ", status code: " + status;
        }
    }
}
