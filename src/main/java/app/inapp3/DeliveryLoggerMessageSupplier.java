/*
 * Builds fixed log messages on demand for delivery statistics: evaluation-stage failures, stats
 * upload, writing stats to storage, and bulk logging. The type is Function0<String>, so invoke()
 * is typed to return String.
 */
package app.inapp3;

import kotlin.jvm.functions.Function0;

public final class DeliveryLoggerMessageSupplier implements Function0<String> {

    public final int kind;
    public final CampaignStateManager logger;

    public DeliveryLoggerMessageSupplier(CampaignStateManager logger, int kind) {
        this.kind = kind;
        this.logger = logger;
    }

    @Override
    public final String invoke() {
        // Kinds 0 to 5 pick set messages, and any other value falls to the bulkLogging text.
        switch(this.kind) {
            case 0:
                // getClass() makes a null logger throw NullPointerException; its result is not
                // used.
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger logEvaluationStageFailures() : logging evaluation stage failures";
            case 1:
                this.logger.getClass();
                // Ends at ": " with nothing after it, so the text names only the method; kind 5 is
                // built the same way.
                return "InApp_9.9.1_DeliveryLogger uploadStats() : ";
            case 2:
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger logEvaluationStageFailures() : reason can't be null";
            case 3:
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger logEvaluationStageFailures() : campaignContext can't be null";
            case 4:
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger writeStatsToStorage() : Stats upload is disabled, will not store stats.";
            case 5:
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger writeStatsToStorage() : ";
            default:
                this.logger.getClass();
                return "InApp_9.9.1_DeliveryLogger bulkLogging() : stats logging is not enabled.";
        }
    }
}
