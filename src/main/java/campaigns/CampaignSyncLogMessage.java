/*
 * Supplies a fixed log-message prefix as a Kotlin Function0, so it can go wherever a zero-argument
 * lambda is expected. The owner and variant are stored at construction and read on each invoke.
 */
package campaigns;

import app.support2.EvaluationContext;

import kotlin.jvm.functions.Function0;

/**
 * Lambda function supplying the log message for ApiManager syncBrileBexClicks()
 */
public final class CampaignSyncLogMessage implements Function0 {
    public final int variant;

    public final EvaluationContext owner;

    public CampaignSyncLogMessage(EvaluationContext owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        String string;
        switch (variant) {
            case 0: {
                EvaluationContext eventRouter = owner;
                // Dereferencing the owner makes a null owner fail here with a
                // NullPointerException. The reference is not otherwise used.
                eventRouter.getClass();
                string = "CAMPAIGNS_CORE_1.4.0_ApiManager syncBrileBexClicks(): ";
                break;
            }

            default: {
                EvaluationContext eventRouter = owner;
                eventRouter.getClass();
                string = "CAMPAIGNS_CORE_1.4.0_ApiManager syncBrileBexClicks(): ";
                break;
            }
        }
        return string;
    }
}
